package com.teltevan.avatar.common;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Makes part of a text a coloured, clickable link.
 */
public class ClickableTextHelper {

    public static SpannableString makeClickable(String text, int start, int end, String colorHex,
                                                final ClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        final int color = Color.parseColor(colorHex);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick2();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public interface ClickListener {
        void onClick2();
    }
}
