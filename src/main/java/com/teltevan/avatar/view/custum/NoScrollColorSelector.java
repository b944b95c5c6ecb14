/*
 * Draws a row of equal-width colour bars from the fillColors and strokeColors resources; one bar
 * is selected and drawn taller. onMeasure divides the width by the number of fill colours. onDraw
 * paints each bar centred vertically. onTouchEvent makes the bar under the finger the new
 * selection and passes its fill colour to the listener. Every draw also asks the parent not to
 * intercept touches, so horizontal drags stay with this view.
 */
package com.teltevan.avatar.view.custum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class NoScrollColorSelector extends View {

    /**
     * Both arrays are indexed by bar. strokeColors needs at least as many entries as fillColors,
     * whose length sets count.
     */
    private int[] fillColors;
    private int[] strokeColors;

    private Paint fillPaint;
    private Paint strokePaint;

    private int count;

    private int width;
    private int height;

    private int normalBarHeight;
    private int selectedBarHeight;
    private int itemWidth;
    private int strokeWidth;

    /**
     * Starts at the third bar. setSelectPosition changes it without notifying the listener.
     */
    private int selectedIndex = 2;

    private OnColorSelectListener listener;

    public NoScrollColorSelector(Context context) {
        super(context);
        init(context);
    }

    public NoScrollColorSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoScrollColorSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setSelectPosition(int position) {
        this.selectedIndex = position;
        invalidate();
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        fillColors = context.getResources().getIntArray(R.array.fillColors);
        strokeColors = context.getResources().getIntArray(R.array.strokeColors);
        count = fillColors.length;
        normalBarHeight = ScreenUtils.dip2px(context, 12);
        selectedBarHeight = ScreenUtils.dip2px(context, 16);
        strokeWidth = ScreenUtils.dip2px(context, 1.5f);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Integer division can leave a few pixels unused on the right, e.g. width 700 with 6
        // colours gives 116-pixel bars covering 696 pixels.
        itemWidth = width / count;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            fillPaint.setColor(fillColors[i]);
            strokePaint.setColor(strokeColors[i]);
            // The selected bar uses selectedBarHeight and the others normalBarHeight, all centred
            // on height / 2. Each bar's right edge stops strokeWidth short of the next bar,
            // leaving a gap.
            if (i == selectedIndex) {
                canvas.drawRect(i * itemWidth, height / 2 - selectedBarHeight / 2,
                        i * itemWidth + itemWidth - strokeWidth, height / 2 + selectedBarHeight / 2, fillPaint);
                canvas.drawRect(i * itemWidth, height / 2 - selectedBarHeight / 2,
                        i * itemWidth + itemWidth - strokeWidth, height / 2 + selectedBarHeight / 2, strokePaint);
            } else {
                canvas.drawRect(i * itemWidth, height / 2 - normalBarHeight / 2,
                        i * itemWidth + itemWidth - strokeWidth, height / 2 + normalBarHeight / 2, fillPaint);
                canvas.drawRect(i * itemWidth, height / 2 - normalBarHeight / 2,
                        i * itemWidth + itemWidth - strokeWidth, height / 2 + normalBarHeight / 2, strokePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Touches past the first or last bar are clamped to it.
            int index = (int) (event.getX() / itemWidth);
            if (index >= count) index = count - 1;
            if (index < 0) index = 0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down and up count only inside the vertical band of the tall selected bar.
                    // For example, height 100 with a 48-pixel bar accepts y strictly between 26
                    // and 74; touches above or below select nothing.
                    if (event.getY() > height / 2 - selectedBarHeight / 2
                            && event.getY() < height / 2 + selectedBarHeight / 2
                            && index != selectedIndex) {
                        selectedIndex = index;
                        invalidate();
                        listener.onColorSelected(fillColors[selectedIndex]);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (event.getY() > height / 2 - selectedBarHeight / 2
                            && event.getY() < height / 2 + selectedBarHeight / 2
                            && index != selectedIndex) {
                        selectedIndex = index;
                        invalidate();
                        listener.onColorSelected(fillColors[selectedIndex]);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves select at any height, so sliding along the row changes the colour bar
                    // by bar. The listener fires only when the index actually changes.
                    if (index != selectedIndex) {
                        selectedIndex = index;
                        invalidate();
                        listener.onColorSelected(fillColors[selectedIndex]);
                    }
                    break;
            }
        } catch (Exception e) {

        }
        // Any exception in the body is absorbed and the event is still consumed, so the view keeps
        // receiving the rest of the gesture.
        return true;
    }

    public interface OnColorSelectListener {

        void onColorSelected(int color);

    }
}
