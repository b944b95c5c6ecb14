package com.valbevan.library.scroll_choice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of ChoiceItems: the item in the middle row is the selected one. Dragging turns
 * the wheel; on release it settles on the nearest item and tells the listener.
 */
public class ScrollChoice extends View {

    private static final int VISIBLE_ROWS = 5;
    private final List<ChoiceItem> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener listener;
    private int selectedIndex;
    /** Scroll offset in pixels; row i sits at i * rowHeight - offset from the middle row. */
    private float offset;
    private float lastY;

    public ScrollChoice(Context context) {
        this(context, null);
    }

    public ScrollChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the items with the one at defaultIndex selected.
     */
    public void addItems(List<ChoiceItem> list, int defaultIndex) {
        items.clear();
        items.addAll(list);
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, defaultIndex));
        offset = selectedIndex * rowHeight();
        invalidate();
    }


    private float rowHeight() {
        float height = getHeight() > 0 ? getHeight() : 200 * getResources().getDisplayMetrics().density;
        return height / VISIBLE_ROWS;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offset = selectedIndex * rowHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - rowHeight / 2, getWidth(), middle - rowHeight / 2, linePaint);
        canvas.drawLine(0, middle + rowHeight / 2, getWidth(), middle + rowHeight / 2, linePaint);
        for (int i = 0; i < items.size(); i++) {
            float y = middle + i * rowHeight - offset;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            boolean selected = Math.abs(y - middle) < rowHeight / 2;
            textPaint.setColor(selected ? Color.BLACK : Color.GRAY);
            textPaint.setTextSize(rowHeight * (selected ? 0.45f : 0.35f));
            String text = items.get(i).getText();
            canvas.drawText(text == null ? "" : text, getWidth() / 2f,
                    y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                offset = Math.max(0, Math.min((items.size() - 1) * rowHeight(), offset));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = Math.round(offset / rowHeight());
                offset = selectedIndex * rowHeight();
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(this, selectedIndex, items.get(selectedIndex));
                }
                break;
        }
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ScrollChoice scrollChoice, int position, ChoiceItem item);
    }
}
