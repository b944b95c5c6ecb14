package com.teltevan.avatar;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.util.PictureSelectorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking images: the picker lists the device's images and returns the chosen ones to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PickingImagesTest {
    /** The device's image store: three images, one of them a GIF. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "image/jpeg", 640, 480});
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.gif", "image/gif", 100, 100});
            cursor.addRow(new Object[]{"/sdcard/DCIM/c.png", "image/png", 300, 300});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void chosenImagesComeBackToTheCaller() {
        Robolectric.setupContentProvider(Gallery.class, "media");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PictureSelectorHelper.openCountPicker(caller, 2);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(383, request.requestCode);

        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        LinearLayout screen = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) screen.getChildAt(1);
        // GIFs are not listed for this picker, so the grid holds a.jpg and c.png.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        List<LocalMedia> chosen = PictureSelector.obtainMultipleResult(data);
        assertEquals(2, chosen.size());
        assertEquals("/sdcard/DCIM/c.png", chosen.get(0).getCompressPath());
        assertEquals("/sdcard/DCIM/a.jpg", chosen.get(1).getPath());
    }
}
