/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, not served): one picked image.
 * The stand-in neither crops nor compresses, so the cut and compressed paths are the image itself.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean isCut;
    private boolean compressed;
    private String pictureType;
    private int width;
    private int height;

    public LocalMedia(String path, String pictureType, int width, int height, boolean isCut, boolean compressed) {
        this.path = path;
        this.compressPath = path;
        this.cutPath = path;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
        this.isCut = isCut;
        this.compressed = compressed;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
