package com.teltevan.avatar.ui.emot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ReleaseEmotTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onePictureIsPublishedWithItsSizeAndListedNewest() throws Exception {
        TestSupport.startServer();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);
        File png = folder.newFile("emot.png");
        ImageIO.write(new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(png.getPath(), "image/png", 60, 30, false, true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Started from the main activity's publish menu without pictures, the screen opens the picker first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivPublish).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layoutReleaseEmot).performClick();
        ReleaseEmotActivity activity = Robolectric.buildActivity(ReleaseEmotActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        TestSupport.waitFor(() -> activity.findViewById(R.id.rgTypes) != null
                && ((RadioGroup) activity.findViewById(R.id.rgTypes)).getChildCount() == 2);
        activity.findViewById(R.id.layoutRight).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) activity.findViewById(R.id.rgTypes)).getChildAt(1).performClick();
        // A publish that failed under another title leaves its params; the edited title is sent.
        Map<String, Object> failed = new HashMap<>();
        failed.put("userId", 1);
        failed.put("typeId", 2);
        failed.put("title", "旧表情");
        failed.put("imgUrls", ServiceFactory.getImageHost() + "old.gif");
        activity.onPublishFailed(failed);
        ((EditText) activity.findViewById(R.id.etTitle)).setText("新表情");
        activity.findViewById(R.id.layoutRight).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> query = new HashMap<>();
        query.put("typeId", 2);
        query.put("page", 1);
        query.put("pageSize", 15);
        EmotInfo newest = ServiceFactory.createService().getEmotList(query).blockingFirst().getData().getResult().get(0);
        assertEquals("新表情", newest.getTitle());
        assertEquals(60, newest.getWidth());
        assertEquals(30, newest.getHeight());
    }
}
