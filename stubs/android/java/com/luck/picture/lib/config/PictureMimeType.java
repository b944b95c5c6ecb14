/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib, not served): what the
 * gallery lists, and the GIF test on a picture's MIME type.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static boolean isGif(String pictureType) {
        return pictureType != null && pictureType.toLowerCase().startsWith("image/gif");
    }
}
