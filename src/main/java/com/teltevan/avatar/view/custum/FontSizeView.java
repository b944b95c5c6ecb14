package com.teltevan.avatar.view.custum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five font sizes on a line, "A" drawn at each size; a tap or drag selects the nearest
 * one and reports its position (0 to 4).
 */
public class FontSizeView extends View {

    private static final int COUNT = 5;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectPosition = 1;
    private OnFontSizeSelectListener listener;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnItemSelectListener(OnFontSizeSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectPosition(int position) {
        selectPosition = Math.max(0, Math.min(COUNT - 1, position));
        invalidate();
    }

    private float itemX(int position) {
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
        return getPaddingLeft() + step * (position + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float lineY = getHeight() * 0.7f;
        linePaint.setColor(Color.LTGRAY);
        canvas.drawLine(itemX(0), lineY, itemX(COUNT - 1), lineY, linePaint);
        for (int i = 0; i < COUNT; i++) {
            boolean selected = i == selectPosition;
            linePaint.setColor(selected ? 0xFFFF6A8E : Color.GRAY);
            canvas.drawCircle(itemX(i), lineY, (selected ? 6 : 3) * density, linePaint);
            textPaint.setColor(selected ? 0xFFFF6A8E : Color.DKGRAY);
            textPaint.setTextSize((12 + 3 * i) * density);
            canvas.drawText("A", itemX(i), lineY - 10 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
        int position = Math.max(0, Math.min(COUNT - 1, (int) ((event.getX() - getPaddingLeft()) / step)));
        if (position != selectPosition || event.getAction() == MotionEvent.ACTION_UP) {
            setSelectPosition(position);
            if (listener != null) {
                listener.onSizeSelected(position);
            }
        }
        return true;
    }

    public interface OnFontSizeSelectListener {
        void onSizeSelected(int position);
    }
}
