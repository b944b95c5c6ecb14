/*
 * Shows a popup that covers the screen below the status bar and slides the children of its layout
 * in and out. adjustSize measures the display and status bar, and it has to run before show. show
 * inflates a fresh layout each time, places the popup at the measured status-bar offset and starts
 * the staggered slide-in. The close image starts the reverse slide-out, and a handler times each
 * child's animation and the final dismiss.
 */
package com.teltevan.avatar.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.candyparty.tgpd.R;

public class MorePopupWindow extends PopupWindow {
    Activity activity;
    /**
     * Filled by adjustSize from the top of the visible display frame. It stays 0 until then, so
     * show would place the popup at the very top.
     */
    private int statusBarHeight;
    private int screenWidth;
    private int screenHeight;
    private android.view.View.OnClickListener itemClickListener;

    public MorePopupWindow(Activity activity, android.view.View.OnClickListener itemClickListener) {

        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    public void adjustSize() {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        setWidth(screenWidth);
        // The y offset show passes (statusBarHeight) plus this height adds up to the display
        // height from DisplayMetrics.
        setHeight(screenHeight - statusBarHeight);
    }

    public void show(View anchor) {
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.center_more_window, null);
        setContentView(layout);
        ImageView imageClose = (ImageView) layout.findViewById(R.id.center_window_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    animateItemsOut(layout);
                }

            }
        });

        animateItemsIn(layout);

        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(anchor, Gravity.TOP, 0, statusBarHeight);
    }

    /**
     * Created with the window, so it posts to the looper of the thread that constructs it. Every
     * delayed slide and the dismiss go through it.
     */
    private Handler handler = new Handler();

    /**
     * 点击添加事件,点击后出现弹入动画
     *
     * @param parent 父view
     */
    private void animateItemsIn(ViewGroup parent) {

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            // The close image keeps the listener set in show. Every other direct child gets the
            // item listener passed to the constructor.
            if (child.getId() != R.id.center_window_close) {
                child.setOnClickListener(itemClickListener);
            }
            // Hidden first, so each child stays out of sight until its delayed slide starts.
            child.setVisibility(View.INVISIBLE);
            // Start delays grow by 50 ms per child. With five children they start at 0, 50, 100,
            // 150 and 200 ms, and each rises 600 px to its layout position over 300 ms, so the
            // last settles at 500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator netAniim = ObjectAnimator.ofFloat(child, "translationY", 600.0f, 0);
                    netAniim.setDuration(300);
                    final OffsetEvaluator ofe = new OffsetEvaluator();
                    ofe.setOffset(150);
                    netAniim.setEvaluator(ofe);
                    netAniim.start();
                }
            }, 50 * i);

        }
    }


    /**
     * 动画弹出效果
     *
     * @param parent 父view
     */
    private void animateItemsOut(ViewGroup parent) {

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            // Order is reversed: child i waits 30 * (n - 1 - i) ms. With five children the last
            // starts at once and the first at 120 ms, each dropping 600 px over 200 ms and turning
            // invisible when done.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator netAniim = ObjectAnimator.ofFloat(child, "translationY", 0, 600.0f);

                    netAniim.setDuration(200);
                    OffsetEvaluator ofe = new OffsetEvaluator();
                    ofe.setOffset(100);
                    netAniim.setEvaluator(ofe);
                    netAniim.start();

                    netAniim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }, 30 * (parent.getChildCount() - i - 1));//越下面的item优先动画

            if (i == 0) {
                // Posted once, on the first pass, for 30 * n + 80 ms. With five children that is
                // 230 ms, which is 110 ms after the first child begins its slide.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 30 * (parent.getChildCount() - i) + 80);
            }
        }
    }

}
