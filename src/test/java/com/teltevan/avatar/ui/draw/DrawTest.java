package com.teltevan.avatar.ui.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.dialog.DrawInputDialog;
import com.teltevan.avatar.view.custum.DraggableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {

    @Test
    public void tappingTheTextEditsItAndThePictureRowBringsSlidersForBothLayers() throws Exception {
        DrawActivity draw = DrawScreens.open();
        DraggableTextView text = DrawScreens.text(draw);
        DrawScreens.touch(text, true, 10, 10, 10, 10);
        DrawInputDialog input = (DrawInputDialog) draw.getSupportFragmentManager().findFragmentByTag("drawInputDialog");
        ((EditText) input.getView().findViewById(R.id.etContent)).setText("今天也要开心");
        input.getView().findViewById(R.id.tvSure).performClick();
        assertEquals("今天也要开心", text.getText().toString());
        DrawScreens.touch(text, true, 10, 10, 10, 10);
        input = (DrawInputDialog) draw.getSupportFragmentManager().findFragmentByTag("drawInputDialog");
        input.getView().findViewById(R.id.tvCancel).performClick();
        assertEquals("今天也要开心", text.getText().toString());

        draw.findViewById(R.id.layoutBgImg).performClick();
        ShadowActivity shadow = shadowOf(draw);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        File file = File.createTempFile("draw", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), "image/png", 64, 48, false, true));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertTrue(draw.findViewById(R.id.layoutImageAction).isShown());

        android.view.View luminance = DrawScreens.laidOut(DrawScreens.screen(draw), R.id.luminanceProgress);
        android.view.View blur = draw.findViewById(R.id.blurProgress);
        DrawScreens.touch(luminance, true, luminance.getWidth() / 2f, 10, luminance.getWidth() / 2f, 10);
        DrawScreens.touch(blur, true, blur.getWidth(), 10, blur.getWidth(), 10);
        assertEquals(0.5f, draw.findViewById(R.id.firstLayer).getAlpha(), 0.05f);
        assertEquals(1f, draw.findViewById(R.id.secondLayer).getAlpha(), 0.01f);

        draw.findViewById(R.id.layoutText).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(draw.findViewById(R.id.tabLayout).isShown());
        assertTrue(!draw.findViewById(R.id.layoutText).isShown());
    }
}
