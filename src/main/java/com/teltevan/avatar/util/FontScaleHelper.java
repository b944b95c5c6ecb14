package com.teltevan.avatar.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Scales the text of an activity's views against the system font size.
 */
public class FontScaleHelper {

    public static void setFontScale(Activity activity, float scale) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = scale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
