/*
 * Stand-in for ShareUtil's LoginResult (me.shaohui.shareutil, not served): the platform and the
 * signed-in user.
 */
package me.shaohui.shareutil.login;

import me.shaohui.shareutil.login.result.BaseUser;

public class LoginResult {
    private final int platform;
    private final BaseUser userInfo;

    public LoginResult(int platform, BaseUser userInfo) {
        this.platform = platform;
        this.userInfo = userInfo;
    }

    public int getPlatform() {
        return platform;
    }

    public BaseUser getUserInfo() {
        return userInfo;
    }
}
