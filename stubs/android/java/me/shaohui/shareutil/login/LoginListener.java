/*
 * Stand-in for ShareUtil's LoginListener (me.shaohui.shareutil, not served): the sign-in outcome.
 */
package me.shaohui.shareutil.login;

public abstract class LoginListener {
    public abstract void loginSuccess(LoginResult result);

    public abstract void loginFailure(Exception e);

    public abstract void loginCancel();
}
