package com.teltevan.avatar.ui.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.view.custum.DraggableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {

    @Test
    public void aDownloadedFontLosesItsButtonAndTheFontTabOffersIt() {
        TestSupport.startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FontManageActivity fonts = Robolectric.buildActivity(FontManageActivity.class).setup().get();
        RecyclerView list = fonts.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertTrue(list.getChildAt(0).findViewById(R.id.ivDownload).getWidth() > 0);
        list.getChildAt(0).findViewById(R.id.ivDownload).performClick();
        File font = new File(fonts.getFilesDir(), "fonts/DejaVuSerif");
        TestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.ivDownload).getVisibility() == View.GONE);
        assertEquals(new File("/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf").length(), font.length());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivDownload).getVisibility());
        fonts.finish();

        DrawActivity draw = DrawScreens.open();
        DraggableTextView text = DrawScreens.text(draw);
        Typeface before = text.getTypeface();
        draw.findViewById(R.id.layoutText).performClick();
        View choice = DrawScreens.laidOut(DrawScreens.screen(draw), R.id.scrollChoice);
        float middle = choice.getHeight() / 2f;
        float row = choice.getHeight() / 5f;
        DrawScreens.touch(choice, true, 10, middle, 10, middle - row, 10, middle - row);
        assertNotSame(before, text.getTypeface());
        DrawScreens.touch(choice, true, 10, middle, 10, middle + row, 10, middle + row);
        assertEquals(Typeface.DEFAULT, text.getTypeface());
        // 返回 is as tall as 字体管理 above it, not squeezed at the panel's bottom edge.
        assertEquals(draw.findViewById(R.id.manageFontsButton).getHeight(), draw.findViewById(R.id.btnBack).getHeight());
    }
}
