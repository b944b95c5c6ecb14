package com.teltevan.avatar.ui.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.candyparty.tgpd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void aColourAndATextureFromTheSelectorsFillThePicture() {
        DrawActivity draw = DrawScreens.open();
        draw.findViewById(R.id.layoutBgColor).performClick();
        View colors = DrawScreens.laidOut(DrawScreens.screen(draw), R.id.colorSelector);
        float item = colors.getWidth() / 5f;
        DrawScreens.touch(colors, false, item * 4, 20, item * 2 - 2, 20);
        int[] bgColors = draw.getResources().getIntArray(R.array.bgColors);
        assertEquals(bgColors[2], ((ColorDrawable) draw.findViewById(R.id.bgImage).getBackground()).getColor());

        DrawScreens.touch(draw.findViewById(R.id.textureSelector), false, item * 4, 20, item * 3 - 2, 20);
        assertTrue(draw.findViewById(R.id.textureLayer).getBackground() instanceof BitmapDrawable);
        draw.findViewById(R.id.tvDone).performClick();
        DrawScreens.laidOut(DrawScreens.screen(draw), R.id.layoutText);
        assertTrue(draw.findViewById(R.id.layoutText).isShown());
    }
}
