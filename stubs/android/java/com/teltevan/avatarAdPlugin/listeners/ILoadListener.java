/*
 * Stand-in ad plug-in (the ad service is not to be had): the listener the host's AdLoader hands
 * to LoadGdtManager, through a proxy made by the app's AdInvocationHandler.
 */
package com.teltevan.avatarAdPlugin.listeners;

import java.util.List;

public interface ILoadListener {
    void gdtNativeSuccess(List list);

    void onADClosed(Object adView);
}
