package com.teltevan.avatar.common;

/**
 * Image-host query suffixes that ask for a scaled copy of an image.
 */
public class ImageSuffixes {

    public static final String smallAvatarParams = "?imageView2/1/w/100/h/100";
    public static final String mediumAvatarParams = "?imageView2/1/w/300/h/300";
    public static final String largeAvatarParams = "?imageView2/2/w/640";
    public static final String thumbParams = "?imageMogr2/thumbnail/300x";
    public static final String coverParams = "?imageView2/1/w/480/h/480";
}
