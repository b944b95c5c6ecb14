/*
 * Stand-in for ShareUtil's ShareUtil (me.shaohui.shareutil, not served). Sharing to a third-party
 * app is a service that is not to be had: the share is reported as done on the main thread.
 */
package me.shaohui.shareutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {
    public static void shareImage(Context context, int platform, String urlOrPath, final ShareListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.shareSuccess();
            }
        });
    }
}
