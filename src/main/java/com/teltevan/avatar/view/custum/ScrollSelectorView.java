/*
 * Draws a horizontal strip of named coloured bars that scrolls under a fixed downward arrow at the
 * view centre; the item under the arrow is selected and drawn taller. offsetX is the strip's
 * shift, from 0 (first item centred) down to -(itemCount - 1) * itemWidth (last item centred).
 * Touch drags change it through moveOffset, which clamps it, recomputes the selection and bar
 * growth, and notifies the listener on a new index. On release, a Scroller animates to an item,
 * and the handler replays its positions into moveOffset.
 */
package com.teltevan.avatar.view.custum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class ScrollSelectorView extends View {

    private int selectedIndex = 0;
    private int visibleCount = 5;
    private VelocityTracker velocityTracker = null;

    private int[] bgColors;
    private int[] textColors;
    private String[] itemNames;
    private int itemCount;

    private int viewWidth;
    private int viewHeight;
    private int itemWidth;

    private int minBarHeight;
    private int maxBarHeight;
    /**
     * Extra height added to the selected bar, between 0 and barHeight. init sets it to the full
     * difference, so the starting item shows at maximum height.
     */
    private float barHeightDelta;
    private float barHeight;

    private Paint bgPaint;
    private Paint textPaint;
    /**
     * Nothing is drawn until setData or setStartDraw(true) turns this on, even though init already
     * loads default arrays from resources.
     */
    private boolean startDraw = false;

    float velocityX;
    //arrow
    private int arrowHeight;
    private int arrowWidth;
    private int arrowOffset;

    private float offsetX;
    private Scroller scroller;

    private OnBgColorChangeListener listener;

    public ScrollSelectorView(Context context) {
        super(context);
        init(context);
    }

    public ScrollSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnBgColorChangeListener(OnBgColorChangeListener listener) {
        this.listener = listener;
    }

    public int getBgColor(int index) {
        return bgColors[index];
    }

    /**
     * Replaces the three arrays and starts drawing. itemCount follows itemNames, so both colour
     * arrays need at least that many entries.
     */
    public void setData(int[] bgColors, int[] textColors, String[] itemNames) {
        this.bgColors = bgColors;
        this.textColors = textColors;
        this.itemNames = itemNames;
        itemCount = itemNames.length;
        startDraw = true;
        invalidate();
    }

    public void setStartDraw(boolean startDraw) {
        this.startDraw = startDraw;
        invalidate();
    }

    private void init(Context context) {
        this.bgColors = context.getResources().getIntArray(R.array.bgColors);
        this.textColors = context.getResources().getIntArray(R.array.textColors);
        this.itemNames = context.getResources().getStringArray(R.array.itemNames);
        itemCount = itemNames.length;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 11));
        minBarHeight = ScreenUtils.dip2px(context, 26);
        maxBarHeight = ScreenUtils.dip2px(context, 34);
        barHeightDelta = (maxBarHeight - minBarHeight);
        barHeight = barHeightDelta;

        arrowHeight = ScreenUtils.dip2px(context, 8);
        arrowWidth = ScreenUtils.dip2px(context, 12);
        arrowOffset = ScreenUtils.dip2px(context, 6);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        itemWidth = viewWidth / visibleCount;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startDraw) {
            bgPaint.setColor(Color.WHITE);
            Path path = new Path();
            // A filled triangle pointing down at the centre. Its tip sits arrowOffset above the
            // tallest bar's top, and its base sits arrowHeight higher.
            path.moveTo(viewWidth / 2, viewHeight / 2 - maxBarHeight / 2 - arrowOffset);
            path.lineTo(viewWidth / 2 + arrowWidth / 2, viewHeight / 2 - maxBarHeight / 2 - arrowOffset - arrowHeight);
            path.lineTo(viewWidth / 2 - arrowWidth / 2, viewHeight / 2 - maxBarHeight / 2 - arrowOffset - arrowHeight);
            path.close();
            canvas.drawPath(path, bgPaint);

            for (int i = 0; i < itemCount; i++) {
                bgPaint.setColor(bgColors[i]);
                textPaint.setColor(textColors[i]);
                if (i == selectedIndex) {
                    // Item i is centred at itemWidth * i + viewWidth / 2 + offsetX, so offsetX =
                    // -i * itemWidth puts it under the arrow. The selected bar grows by
                    // barHeightDelta, split between top and bottom.
                    canvas.drawRect(itemWidth * i + viewWidth / 2 - itemWidth / 2 + offsetX,
                            viewHeight / 2 - minBarHeight / 2 - barHeightDelta / 2,
                            itemWidth * i + itemWidth / 2 + viewWidth / 2 + offsetX,
                            viewHeight / 2 + minBarHeight / 2 + barHeightDelta / 2, bgPaint);
                } else {
                    canvas.drawRect(itemWidth * i + viewWidth / 2 - itemWidth / 2 + offsetX,
                            viewHeight / 2 - minBarHeight / 2,
                            itemWidth * i + itemWidth / 2 + viewWidth / 2 + offsetX,
                            viewHeight / 2 + minBarHeight / 2, bgPaint);
                }
                Rect rect = new Rect();
                textPaint.getTextBounds(itemNames[i], 0, itemNames[i].length(), rect);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float textHeight = fontMetrics.bottom - fontMetrics.top;
                // This baseline centres the font's full top-to-bottom height in the view; the x
                // position centres the measured text on its bar.
                float baseline = viewHeight - (viewHeight - textHeight) / 2 - fontMetrics.bottom;
                canvas.drawText(itemNames[i], itemWidth * i + viewWidth / 2 + offsetX - rect.width() / 2, baseline, textPaint);
            }
        }
    }

    float downX = 0;
    boolean dragging = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && Math.abs(velocityX) > 1000) {

                    // The Scroller works in the coordinate x = viewWidth / 2 + itemWidth / 2 -
                    // offsetX, which grows as the strip moves left. Its bounds map to offsetX =
                    // itemWidth (clamped to 0 by moveOffset) and to the last item centred. The
                    // velocity is negated to match this direction.
                    int startX = (int) (viewWidth / 2 + itemWidth / 2 - offsetX);
                    int endX = viewWidth / 2 + itemCount * itemWidth - itemWidth / 2;
                    int rightX = viewWidth / 2 - itemWidth / 2;
                    scroller.fling(startX, 0, (int) -velocityTracker.getXVelocity(), 0, rightX, endX, 0, 0);
                    // A fast fling keeps its natural end but rounds it down to a multiple of
                    // itemWidth, e.g. 530 with 100-pixel items becomes 500.
                    scroller.setFinalX((scroller.getFinalX() / itemWidth) * itemWidth);
                    handler.sendEmptyMessage(1);
                } else if (dragging && Math.abs(velocityX) <= 1000) {
                    int startX = (int) (viewWidth / 2 + itemWidth / 2 - offsetX);
                    // A slow drag snaps to the nearest item: the final x makes offsetX become
                    // -itemSelectedIndex * itemWidth. For example, offsetX -260 with 200-pixel
                    // items rounds to index 1, ending at offsetX -200.
                    int itemSelectedIndex = (int) ((Math.abs(offsetX) + itemWidth / 2) / itemWidth);
                    int endX = viewWidth / 2 + itemCount * itemWidth - itemWidth / 2;
                    int rightX = viewWidth / 2 - itemWidth / 2;
                    scroller.fling(startX, 0, (int) -velocityTracker.getXVelocity(), 0, rightX, endX, 0, 0);
                    scroller.setFinalX(viewWidth / 2 - itemWidth / 2 + itemWidth * (itemSelectedIndex + 1));
                    handler.sendEmptyMessage(1);
                } else {
                    int startX = (int) (viewWidth / 2 + itemWidth / 2 - offsetX);
                    // A tap selects the item under the finger by adding the tap's distance from
                    // the centre to offsetX. For example, viewWidth 1000, itemWidth 200, offsetX
                    // -400 and a tap at x = 700 give (600 + 100) / 200, which is index 3.
                    int itemSelectedIndex = (int) ((Math.abs(offsetX + (viewWidth / 2 - event.getX())) + itemWidth / 2) / itemWidth);
                    int endX = viewWidth / 2 + itemCount * itemWidth - itemWidth / 2;
                    int rightX = viewWidth / 2 - itemWidth / 2;
                    scroller.fling(startX, 0, -1000, 0, rightX, endX, 0, 0);
                    scroller.setFinalX(viewWidth / 2 - itemWidth / 2 + itemWidth * (itemSelectedIndex + 1));
                    handler.sendEmptyMessage(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity is recomputed on each move in pixels per second and kept in velocityX,
                // so ACTION_UP judges the fling by the last move's value.
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                velocityX = velocityTracker.getXVelocity();
                // After the first step past 20 pixels, every move shifts the strip by the finger's
                // distance since the previous move.
                if (Math.abs(downX - event.getX()) > 20 || dragging) {
                    dragging = true;
                    float moveX = event.getX();
                    moveOffset(moveX - downX);
                    downX = moveX;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private Handler handler = new Handler() {

        // Each message advances the Scroller to the current time and shifts the strip so that
        // offsetX equals viewWidth / 2 + itemWidth / 2 - currX. It reposts itself until the
        // Scroller reports finished, so one animation runs as a chain of messages.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    scroller.computeScrollOffset();
                    int currX = scroller.getCurrX();
                    int delta = (int) (viewWidth / 2 + itemWidth / 2 - offsetX - currX);
                    if (delta != 0) {
                        moveOffset(delta);
                    }
                    if (!scroller.isFinished()) {
                        handler.sendEmptyMessage(msg.what);
                    }
                    break;
            }
        }
    };

    public void moveOffset(float delta) {
        offsetX += delta;
        if (offsetX > 0) {
            offsetX = 0;
        } else if (offsetX < -(itemCount - 1) * itemWidth) {
            offsetX = -(itemCount - 1) * itemWidth;
        }
        // The selected index is offset over itemWidth, rounded to the nearest item, e.g. itemWidth
        // 200 and offsetX -250 give (250 + 100) / 200, index 1.
        int newSelectedIndex = (int) ((Math.abs(offsetX) + itemWidth / 2) / itemWidth);
        // relativeOffsetX runs from 0 to itemWidth across the selected item's span. The extra
        // height rises linearly to barHeight at itemWidth / 2, where the item is centred, then
        // falls back to 0. For example, relativeOffsetX 150 with 200-pixel items gives barHeight /
        // 2.
        float relativeOffsetX = Math.abs(offsetX) + itemWidth / 2 - itemWidth * newSelectedIndex;
        if (relativeOffsetX <= itemWidth / 2) {
            barHeightDelta = relativeOffsetX * (barHeight / (itemWidth / 2));
        } else {
            barHeightDelta = barHeight - (relativeOffsetX - itemWidth / 2) * (barHeight / (itemWidth / 2));
        }
        if (newSelectedIndex != selectedIndex) {
            selectedIndex = newSelectedIndex;
            if (listener != null) {
                listener.onIndexChanged(selectedIndex);
            }
        }
        invalidate();
    }

    public interface OnBgColorChangeListener {
        void onIndexChanged(int index);
    }

}
