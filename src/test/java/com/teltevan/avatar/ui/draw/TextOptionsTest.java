package com.teltevan.avatar.ui.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.dialog.ColorSelectDialogFragment;
import com.teltevan.avatar.ui.draw.option.TextOptionFragment;
import com.teltevan.avatar.view.custum.DraggableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextOptionsTest {

    @Test
    public void sizeAlignmentByDragOrButtonAndAColourWithItsAlphaReachTheText() {
        DrawActivity draw = DrawScreens.open();
        DraggableTextView text = DrawScreens.text(draw);
        draw.findViewById(R.id.layoutText).performClick();
        ViewPager pager = DrawScreens.laidOut(DrawScreens.screen(draw), R.id.viewPager);
        draw.findViewById(R.id.manageFontsButton).performClick();
        assertEquals(FontManageActivity.class.getName(),
                shadowOf(draw).getNextStartedActivity().getComponent().getClassName());

        pager.setCurrentItem(1);
        View size = DrawScreens.laidOut(DrawScreens.screen(draw), R.id.fontSizeView);
        DrawScreens.touch(size, true, size.getWidth() - 1, 10, size.getWidth() - 1, 10);
        assertEquals(40 * draw.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);

        // dragged sideways into the left third of the screen
        DrawScreens.touch(text, true, 200, 10, 30, 12, 30, 12);
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) draw.findViewById(R.id.radioLeft)).isChecked());
        draw.findViewById(R.id.radioRight).performClick();
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        draw.findViewById(R.id.firstColorView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextOptionFragment options = (TextOptionFragment) draw.getSupportFragmentManager().findFragmentById(R.id.optionLayout);
        ColorSelectDialogFragment dialog = (ColorSelectDialogFragment) options.getChildFragmentManager()
                .findFragmentByTag("colorSelectDialogFragment");
        View bars = DrawScreens.laidOut(dialog.getView(), R.id.colorSelector);
        DrawScreens.touch(bars, true, bars.getWidth() * 3.5f / 7, bars.getHeight() / 2f, bars.getWidth() * 3.5f / 7, bars.getHeight() / 2f);
        ((SeekBar) dialog.getView().findViewById(R.id.alphaSeekBar)).setProgress(50);
        dialog.getView().findViewById(R.id.tvConfirm).performClick();
        assertEquals(0x80FFC107, text.getCurrentTextColor());
    }
}
