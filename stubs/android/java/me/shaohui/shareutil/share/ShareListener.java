/*
 * Stand-in for ShareUtil's ShareListener (me.shaohui.shareutil, not served): the share outcome.
 */
package me.shaohui.shareutil.share;

public abstract class ShareListener {
    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();
}
