package com.teltevan.avatar.ad;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;

public class AdLoader {

    public static void loadAd(Context context, String appId, String posId, int adNum, int layoutId, AdListener adListener) {
        try {
            if (RePlugin.isPluginInstalled("com.teltevan.avatarAdPlugin")) {
                // 注册ADActivity Hook类
                RePlugin.registerHookingClass(
                        "com.qq.e.ads.ADActivity",
                        RePlugin.createComponentName("com.teltevan.avatarAdPlugin", "com.qq.e.ads.ADActivity"),
                        null
                );
                // 注册DownloadService Hook类
                RePlugin.registerHookingClass(
                        "com.qq.e.comm.DownloadService",
                        RePlugin.createComponentName("com.teltevan.avatarAdPlugin", "com.qq.e.comm.DownloadService"),
                        null
                );
                ClassLoader classLoader = RePlugin.fetchClassLoader("com.teltevan.avatarAdPlugin");
                Class<?> cls = classLoader.loadClass("com.teltevan.avatarAdPlugin.managers.LoadGdtManager");
                Class<?> listenClazz = classLoader.loadClass("com.teltevan.avatarAdPlugin.listeners.ILoadListener");
                Object proxyObject = AdInvocationHandler.createProxy(classLoader, listenClazz, adListener);
                Method m = cls.getDeclaredMethod("loadADView", Context.class, int.class, int.class, int.class, String.class, String.class, listenClazz);
                float density = context.getResources().getDisplayMetrics().density;
                int hostAdWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
                m.invoke(null, RePlugin.fetchContext("com.teltevan.avatarAdPlugin"), hostAdWidth, adNum, layoutId, appId, posId, proxyObject);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
