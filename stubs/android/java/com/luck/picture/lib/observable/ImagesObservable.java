/*
 * Stand-in for PictureSelector's ImagesObservable (com.luck.picture.lib, not served): hands the
 * list to preview to the preview screen.
 */
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public void saveLocalMedia(List<LocalMedia> list) {
        medias = list;
    }

    public List<LocalMedia> readLocalMedias() {
        return medias == null ? new ArrayList<LocalMedia>() : medias;
    }
}
