package com.teltevan.avatar.common;

import android.os.Environment;

/**
 * Where the app keeps its files.
 */
public class StoragePaths {

    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/avatar/";

    /** Cache folder, deleted whole by "clear cache". */
    public static final String CACHE_DIR = ROOT + "cache";

    /** Folder for saved pictures, ends with "/". */
    public static final String avatarDir = ROOT + "images/";

    /** Fonts folder, relative to the app's files dir. */
    public static final String fontsDir = "/fonts/";
}
