/*
 * Stand-in for MetroLoadingView (com.mmga.metroloading, not served): a row of dots that run across
 * the view while loading. start() shows and runs it, stop() stops and hides it.
 */
package com.mmga.metroloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MetroLoadingView extends View {
    private static final int DOTS = 5;
    private static final long FRAME = 30;
    private static final long CYCLE = 1800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (running) {
                postDelayed(this, FRAME);
            }
        }
    };

    public MetroLoadingView(Context context) {
        this(context, null);
    }

    public MetroLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MetroLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(0xFF, 0x6F, 0x8E));
    }

    public void start() {
        setVisibility(VISIBLE);
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            removeCallbacks(frame);
            post(frame);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            post(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float radius = Math.min(getHeight() / 2f, 4 * getResources().getDisplayMetrics().density);
        float t = ((System.currentTimeMillis() - startTime) % CYCLE) / (float) CYCLE;
        for (int i = 0; i < DOTS; i++) {
            // Each dot trails the one before it; they slow down in the middle of the view.
            float p = t * 1.5f - i * 0.08f;
            if (p < 0 || p > 1) {
                continue;
            }
            float eased = (float) (0.5 - Math.cos(p * Math.PI) / 2) * 0.4f + p * 0.6f;
            canvas.drawCircle(eased * getWidth(), getHeight() / 2f, radius, paint);
        }
    }
}
