/*
 * Bundles the settings for one toolbar item: whether it is shown, an image resource, a text
 * resource, a text color and a click listener.
 */
package com.teltevan.avatar.model;

import android.view.View;

/**
 * ToolBar实体参数
 */

public class ToolBarData {

    public boolean isShowView() {
        return isShowView;
    }

    public void setShowView(boolean showView) {
        isShowView = showView;
    }

    /**
     * The fields are public and also have accessors, so values can be set either way; isShowView
     * starts as false.
     */
    public boolean isShowView = false;
    /**
     * Boxed Integer, so an unset value stays null, which is distinct from 0.
     */
    public Integer imgResId;
    public Integer textResId;
    public Integer textColor;
    public View.OnClickListener listener;

    public Integer getImgResId() {
        return imgResId;
    }

    public void setImgResId(Integer imgResId) {
        this.imgResId = imgResId;
    }

    public Integer getTextResId() {
        return textResId;
    }

    public void setTextResId(Integer textResId) {
        this.textResId = textResId;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

}
