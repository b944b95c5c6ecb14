package com.teltevan.avatar.ui.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the presenters: the screen's context and the form fields of the next request.
 */
public class BasePresenter {
    protected Context context;
    protected Map<String, Object> params = new HashMap<>();

    public BasePresenter(Context context) {
        this.context = context;
    }
}
