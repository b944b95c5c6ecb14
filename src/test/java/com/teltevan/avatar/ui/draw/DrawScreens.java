package com.teltevan.avatar.ui.draw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.view.custum.DraggableTextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** What the draw screen tests share: the screen, its text and touches on a view. */
final class DrawScreens {
    private DrawScreens() {
    }

    static DrawActivity open() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return activity;
    }

    static View screen(DrawActivity activity) {
        return activity.getWindow().getDecorView();
    }

    static DraggableTextView text(DrawActivity activity) {
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.drawLayout);
        return (DraggableTextView) layout.getChildAt(layout.getChildCount() - 1);
    }

    /** Waits for the view of that id under root (an activity's decor view, a dialog's view) to be laid out. */
    static <T extends View> T laidOut(View root, int id) {
        TestSupport.waitFor(() -> root.findViewById(id) != null && root.findViewById(id).getWidth() > 0);
        return root.findViewById(id);
    }

    /**
     * One gesture on the view: DOWN at the first point, MOVE through the others; with lift, the
     * last point is an UP.
     */
    static void touch(View view, boolean lift, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : lift && i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
