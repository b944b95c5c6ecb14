/*
 * Stand-in ad plug-in (the ad service is not to be had): instead of fetching ads it hands back
 * adNum plain placeholder views, adHeight dp high, to the listener on the main thread. Each view
 * has the render() the app's AdViewHolder calls, the destroy() the app calls when it leaves a list
 * (a plain stand-in: it frees nothing real) and a close button that reports onADClosed.
 */
package com.teltevan.avatarAdPlugin.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevan.avatarAdPlugin.listeners.ILoadListener;

import java.util.ArrayList;
import java.util.List;

public class LoadGdtManager {
    public static void loadADView(final Context context, int widthDp, final int adNum, final int adHeight,
                                  String appId, String posId, final ILoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<View> ads = new ArrayList<>();
                for (int i = 0; i < adNum; i++) {
                    ads.add(new PlaceholderAdView(context, adHeight, listener));
                }
                listener.gdtNativeSuccess(ads);
            }
        });
    }

    public static class PlaceholderAdView extends FrameLayout {
        private final TextView label;

        PlaceholderAdView(Context context, int heightDp, final ILoadListener listener) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
            setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            label = new TextView(context);
            label.setTextColor(Color.DKGRAY);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.GRAY);
            close.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onADClosed(PlaceholderAdView.this);
                }
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        /** Called by the host once the view is placed in its row. */
        public void render() {
            label.setText("广告");
        }

        /** Called by the host when it leaves the list; a placeholder holds nothing to free. */
        public void destroy() {
        }
    }
}
