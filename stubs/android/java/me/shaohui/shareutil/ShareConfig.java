/*
 * Stand-in for ShareUtil's ShareConfig (me.shaohui.shareutil, not served): the platform ids the app
 * sets at start. Sign-in and share are services the stand-in does not reach.
 */
package me.shaohui.shareutil;

public class ShareConfig {
    private String qqId;
    private String wxId;
    private String wxSecret;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        wxSecret = secret;
        return this;
    }
}
