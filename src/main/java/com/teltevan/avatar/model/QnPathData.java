package com.teltevan.avatar.model;

/**
 * One uploaded image: its key on the image host (no host) and its size in pixels.
 */
public class QnPathData {
    private String path;
    private int width;
    private int height;

    public QnPathData() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
