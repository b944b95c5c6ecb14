/*
 * Stand-in for ShareUtil's ShareManager (me.shaohui.shareutil, not served): keeps the config the
 * app hands it at start.
 */
package me.shaohui.shareutil;

public class ShareManager {
    public static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
