/*
 * A text overlay that turns touches into editing gestures and reports them through two listeners
 * instead of moving itself. A quick tap hands the current text to onTextChanged and clears the
 * view. A drag past 20 pixels switches to a framed look. After that, mostly horizontal motion asks
 * for left, centre or right gravity depending on which third of the screen the finger is in.
 * Mostly vertical motion reports a new Y through OnTextMoveListener. Releasing a drag restores
 * margins, padding and the background colour.
 */
package com.teltevan.avatar.view.custum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class DraggableTextView extends TextView {

    private int bgColor = Color.parseColor("#00000000");
    private int padding;
    private OnTextMoveListener moveListener;
    private OnTextAlignChangeListener alignListener;
    private String defaultText = "写在这里";
    private int screenWidth;
    private int thirdWidth;

    /**
     * Touch state from the last ACTION_DOWN. The raw pair is advanced on each drag step, so
     * vertical moves are reported as increments.
     */
    float downX;
    float downY;
    float downRawX;
    float downRawY;
    float rawX;
    float rawY;
    long downTime;
    float downLocalX;
    float downLocalY;

    public DraggableTextView(Context context) {
        super(context);
        init();
    }

    public void setTextBgColor(int color) {
        this.bgColor = color;
        setBackgroundColor(bgColor);
    }

    /**
     * A null or empty path selects the default normal typeface. A font file that fails to load
     * leaves the current typeface unchanged.
     */
    public void setTextFont(String fontPath) {
        try {
            if (fontPath != null && !fontPath.isEmpty()) {
                setTypeface(Typeface.createFromFile(fontPath));
            } else {
                setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            }
        } catch (Exception e) {

        }
    }

    public void setOnTextMoveListener(OnTextMoveListener listener) {
        moveListener = listener;
    }

    public void setOnTextAlignChangeListener(OnTextAlignChangeListener listener) {
        alignListener = listener;
    }

    private void init() {
        int textWidth = ScreenUtils.dip2px(getContext(), 8);
        this.setPadding(textWidth, textWidth, textWidth, textWidth);
        padding = ScreenUtils.dip2px(getContext(), 8);
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Thirds of the screen width decide the alignment. For example, 1080 pixels gives 360: a
        // finger below 360 asks for left, between 360 and 720 for centre, and above 720 for right.
        // A finger at exactly 360 or 720 asks for nothing.
        thirdWidth = screenWidth / 3;
    }

    boolean dragging = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downLocalX = downX = event.getX();
                downLocalY = downY = event.getY();
                dragging = false;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);
                    setPadding(padding, padding, padding, padding);
                    setBackgroundColor(bgColor);
                }
                // A tap moves less than 20 pixels from the down point and lasts under 500 ms. The
                // placeholder text is reported as an empty string. The align listener must be set
                // before the first tap.
                if (Math.abs(event.getX() - downX) < 20
                        && Math.abs(event.getY() - downY) < 20
                        && System.currentTimeMillis() - downTime < 500) {
                    alignListener.onTextChanged(getText().toString().equals(defaultText) ? "" : getText().toString());
                    this.setText("");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is measured from the down point, which is never advanced, so once
                // it is exceeded every later move step is handled.
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    if (!dragging) {
                        ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(padding, padding, padding, padding);
                        setPadding(0, 0, 0, 0);
                        setBackgroundResource(R.drawable.bg_draw_text);
                        dragging = true;
                    }
                    rawX = event.getRawX();
                    rawY = event.getRawY();
                    if (Math.abs(rawX - downRawX) > Math.abs(rawY - downRawY)) {
                        if (rawX < thirdWidth) {
                            if ((this.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT) {
                                alignListener.onGravityChanged(Gravity.LEFT);
                            }
                        } else if (rawX > thirdWidth && rawX < 2 * thirdWidth) {
                            if (this.getGravity() != Gravity.CENTER) {
                                alignListener.onGravityChanged(Gravity.CENTER);
                            }
                        } else if (rawX > 2 * thirdWidth) {
                            if ((this.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.RIGHT) {
                                alignListener.onGravityChanged(Gravity.RIGHT);
                            }
                        }

                    } else {
                        // Reports the view's current Y plus the vertical distance since the
                        // previous step, leaving the listener to apply it.
                        moveListener.onMove(getY() + (rawY - downRawY));
                    }
                    downRawX = rawX;
                    downRawY = rawY;
                }
                break;
        }
        return true;
    }

    public interface OnTextMoveListener {

        void onMove(float offset);
    }

    public interface OnTextAlignChangeListener {
        void onGravityChanged(int gravity);

        void onTextChanged(String text);
    }
}
