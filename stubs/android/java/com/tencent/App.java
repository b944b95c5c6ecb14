/*
 * Stand-in for the shell SDK's application class com.tencent.App (not served): a plain
 * Application that starts the plug-in host (RePlugin stand-in) for the app.
 */
package com.tencent;

import android.app.Application;
import android.content.Context;

import com.qihoo360.replugin.RePlugin;

public class App extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RePlugin.App.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RePlugin.App.onCreate();
    }
}
