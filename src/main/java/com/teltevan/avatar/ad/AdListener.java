package com.teltevan.avatar.ad;

import java.util.List;

public interface AdListener {
    public void onNativeAdLoaded(List<Object> list);

    public void onAdClosed(Object ad);
}
