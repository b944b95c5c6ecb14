package com.teltevan.avatar.ui.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.avatar.AvatarInfo;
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
public class ReleaseHeadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sixPicturesWithTypeAndLabelsArePublishedAndListed() throws Exception {
        TestSupport.startServer();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);
        File png = folder.newFile("head.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            picked.add(new LocalMedia(png.getPath(), "image/png", 40, 40, true, false));
        }
        // The main activity's publish menu opens the picker (380); its result starts the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivPublish).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layoutReleaseHead).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        ReleaseHeadActivity activity = Robolectric.buildActivity(ReleaseHeadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.rgTypes) != null
                && ((RadioGroup) activity.findViewById(R.id.rgTypes)).getChildCount() == 4);
        RadioGroup types = (RadioGroup) activity.findViewById(R.id.rgTypes);
        types.getChildAt(0).performClick();
        ((CheckBox) ((android.view.ViewGroup) activity.findViewById(R.id.layoutLabels)).getChildAt(1)).setChecked(true);
        // A publish that failed under another description leaves its params; the edit is sent.
        Map<String, Object> failed = new HashMap<>();
        failed.put("userId", 1);
        failed.put("typeId", 1);
        failed.put("title", "旧的一组头像");
        failed.put("labelNames", "清新");
        failed.put("avatarUrls", ServiceFactory.getImageHost() + "old.png");
        failed.put("stateType", 1);
        activity.setDraftParams(failed);
        ((EditText) activity.findViewById(R.id.etDescription)).setText("新的一组头像");
        activity.findViewById(R.id.layoutRight).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> query = new HashMap<>();
        query.put("typeId", -2);
        query.put("page", 1);
        query.put("pageSize", 15);
        AvatarInfo newest = ServiceFactory.createService().getAvatarList(query).blockingFirst().getData().getResult().get(0);
        assertEquals("新的一组头像", newest.getTitle());
        assertEquals(6, newest.getAvatarUrls().size());
        assertEquals("清新", newest.getLabelNames().get(0));
        assertTrue(newest.getAvatarUrls().get(0).startsWith(ServiceFactory.getImageHost()));
    }
}
