package com.teltevan.avatar.ui.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.PreferenceStore;
import com.teltevan.avatar.common.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SaveDrawingTest {

    @Test
    public void thePictureIsSavedWithTheCaptionUnlessTheSettingIsOff() throws Exception {
        DrawActivity draw = DrawScreens.open();
        shadowOf(draw.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View picture = DrawScreens.laidOut(DrawScreens.screen(draw), R.id.drawLayout);
        assertTrue(saveAndMeasure(draw) > picture.getHeight());
        PreferenceStore.getInstance(draw).putBoolean("drawWatermark", false);
        assertEquals(picture.getHeight(), saveAndMeasure(draw));
    }

    /** Saves from the title bar and answers the saved picture's height. */
    private int saveAndMeasure(DrawActivity draw) throws Exception {
        draw.findViewById(R.id.layoutRight).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(StoragePaths.avatarDir).listFiles();
        assertEquals(1, saved.length);
        int height = ImageIO.read(saved[0]).getHeight();
        saved[0].delete();
        return height;
    }
}
