package com.teltevan.avatar.ui.photoview;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.common.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureViewerTest {
    @Test
    public void pagesFromThePositionSavesAndShares() {
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicsActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(
                        "http://localhost:18080/img/a1.gif", "http://localhost:18080/img/a2_big.png", "http://localhost:18080/img/a3.png")))
                .putExtra("position", 1);
        PicsActivity activity = Robolectric.buildActivity(PicsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.titleText);
        assertEquals("2/3", title.getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
        // a GIF and a plain image in the photo view, a long ("_big") image in the web view
        for (int i = 0; i < 3; i++) {
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            assertEquals(i == 1, page.findViewById(R.id.webView).isShown());
            assertEquals(i != 1, page.findViewById(R.id.photoView).isShown());
        }

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity.findViewById(R.id.saveButton).performClick();
        TestSupport.waitFor(() -> "下载图片失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.saveButton).performClick();
        TestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(StoragePaths.avatarDir).listFiles();
        assertEquals(1, saved.length);
        saved[0].delete();

        activity.findViewById(R.id.shareFriendButton).performClick();
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
