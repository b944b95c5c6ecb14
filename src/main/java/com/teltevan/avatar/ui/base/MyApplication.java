/*
 * Application that publishes itself as instance and installs MultiDex when its base context is
 * attached. Its onCreate sets up Bugly crash reporting, with automatic upgrade checks turned off
 * and a fixed app channel, and initialises the share and login library with its app ids.
 */
package com.teltevan.avatar.ui.base;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.tencent.App;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;

import me.shaohui.shareutil.ShareConfig;
import me.shaohui.shareutil.ShareManager;

public class MyApplication extends App {
    /** The running application, for code that has no Context of its own (ServiceFactory). */
    public static MyApplication instance;

    @Override public void onCreate() {
        super.onCreate();
        // Set before Bugly.init so that automatic upgrade checks stay off from the start.
        Beta.autoCheckUpgrade = false;
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel("小米");
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

        ShareManager.init(ShareConfig
                .instance()
                .qqId("YOUR_QQ_APP_ID")
                .wxId("YOUR_WECHAT_APP_ID")
                .wxSecret("YOUR_WECHAT_APP_SECRET"));
    }

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned in attachBaseContext, before onCreate and before any activity exists, so
        // instance is usable from then on.
        instance = this;
        MultiDex.install(this);
    }
}
