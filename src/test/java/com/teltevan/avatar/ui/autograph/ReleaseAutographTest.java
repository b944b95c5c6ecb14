package com.teltevan.avatar.ui.autograph;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.ui.MainActivity;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.autograph.AutographInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReleaseAutographTest {

    @Test
    public void textTypeAndAPictureArePublished() throws Exception {
        TestSupport.startServer();
        UserInfo user = new UserInfo();
        user.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
        // The main activity's publish menu opens the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivPublish).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layoutReleaseAutograph).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseAutographActivity.class.getName(), opened.getComponent().getClassName());
        final ReleaseAutographActivity activity = Robolectric.buildActivity(ReleaseAutographActivity.class, opened).setup().get();
        final RadioGroup types = activity.findViewById(R.id.rgType);
        TestSupport.waitFor(() -> types.getChildCount() == 3);

        // The add tile opens the picker; it hands back one picture.
        GridView grid = activity.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File png = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(png.getPath(), "image/png", 40, 30, false, false));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.etContent)).setText("今天也要加油");
        types.getChildAt(1).performClick();
        activity.findViewById(R.id.layoutRight).performClick();
        TestSupport.waitFor(activity::isFinishing);

        Map<String, Object> params = new HashMap<>();
        params.put("creatorId", 1);
        AutographInfo mine = ServiceFactory.createService().getAutographListByCreatorId(params).blockingFirst().getData().getResult().get(0);
        assertEquals("今天也要加油", mine.getContent());
        assertEquals(1, mine.getImgUrls().size());
        assertTrue(mine.getImgUrls().get(0).startsWith(ServiceFactory.getImageHost()));
        assertEquals(40, mine.getWidth());
        assertEquals(30, mine.getHeight());
    }
}
