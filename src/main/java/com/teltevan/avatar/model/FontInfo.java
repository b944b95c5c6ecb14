package com.teltevan.avatar.model;

/**
 * A downloadable font: its name, preview image and file address.
 */
public class FontInfo {
    private String fontName;
    private String fontImgUrl;
    private String fontDownloadUrl;

    public FontInfo() {
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontImgUrl() {
        return fontImgUrl;
    }

    public void setFontImgUrl(String fontImgUrl) {
        this.fontImgUrl = fontImgUrl;
    }

    public String getFontDownloadUrl() {
        return fontDownloadUrl;
    }

    public void setFontDownloadUrl(String fontDownloadUrl) {
        this.fontDownloadUrl = fontDownloadUrl;
    }

}
