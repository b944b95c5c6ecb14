/*
 * Stand-in for ShareUtil's LoginUtil (me.shaohui.shareutil, not served). Third-party sign-in is a
 * service that is not to be had: this completes the sign-in with an identity made on the device
 * (an open id kept in the app's preferences, a nickname from it, the app icon as head image) and
 * reports it to the listener on the main thread.
 */
package me.shaohui.shareutil;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;
import me.shaohui.shareutil.login.result.BaseUser;

public class LoginUtil {
    public static void login(Activity activity, final int platform, final LoginListener listener) {
        Context app = activity.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("shareutil_login", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid_" + platform, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid_" + platform, openId).apply();
        }
        String head = "android.resource://" + app.getPackageName() + "/" + app.getApplicationInfo().icon;
        final BaseUser user = new BaseUser(openId, "用户" + openId.substring(0, 6), head);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.loginSuccess(new LoginResult(platform, user));
            }
        });
    }
}
