/*
 * Stand-in for PictureSelector's PictureSelectionConfig (com.luck.picture.lib, not served): the
 * settings the builder collects and hands to the picker screen.
 */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionConfig implements Serializable {
    public int mimeType;
    public int themeStyleId;
    public int imageSpanCount = 4;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int minSelectNum;
    public int maxSelectNum = 9;
    public boolean isGif;
    public boolean enableCrop;
    public boolean isCompress;
    public int overrideWidth;
    public int overrideHeight;
    public List<LocalMedia> selectionMedias = new ArrayList<>();
}
