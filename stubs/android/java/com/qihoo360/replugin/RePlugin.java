/*
 * Stand-in for the RePlugin plug-in host (com.qihoo360.replugin, not served). It loads no plug-in
 * packages: the plug-ins it knows are built into the host (BUILTIN), so their classes come from
 * the host's class loader and their context is the application. install() of a downloaded
 * plug-in file is not supported and answers null.
 */
package com.qihoo360.replugin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RePlugin {
    /** The plain ad plug-in of stubs/android/java/com/teltevan/avatarAdPlugin. */
    private static final List<String> BUILTIN = Arrays.asList("com.teltevan.avatarAdPlugin");

    private static final Map<String, ComponentName> hooks = new HashMap<>();
    private static Application application;

    public static class App {
        public static void attachBaseContext(Application app) {
            application = app;
        }

        public static void onCreate() {
        }
    }

    public static boolean isPluginInstalled(String pluginName) {
        return BUILTIN.contains(pluginName);
    }

    public static PluginInfo install(String path) {
        return null;
    }

    public static ComponentName createComponentName(String pluginName, String className) {
        return new ComponentName(pluginName, className);
    }

    /** Records which plug-in component stands for a host class name. */
    public static void registerHookingClass(String key, ComponentName target, Class<?> defClass) {
        hooks.put(key, target);
    }

    public static ClassLoader fetchClassLoader(String pluginName) {
        return isPluginInstalled(pluginName) ? RePlugin.class.getClassLoader() : null;
    }

    public static Context fetchContext(String pluginName) {
        return isPluginInstalled(pluginName) ? application : null;
    }
}
