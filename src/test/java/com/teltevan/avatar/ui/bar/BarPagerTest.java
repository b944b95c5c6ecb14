package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.model.bar.BarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BarPagerTest {

    @Test
    public void barPageShowsItsPostsAndLetsItsOwnerFollowPostAndEdit() {
        TestSupport.startServer();
        // Signed in as user 2, the owner of bar 1, who follows it.
        BarScreens.signIn(RuntimeEnvironment.getApplication(), 2, 0);
        BarInfo start = new BarInfo();
        start.setId(1);
        start.setBarName("头像交流吧");
        BarPagerActivity page = BarScreens.open(BarPagerActivity.class, from -> BarPagerActivity.start(from, start));
        View root = page.getWindow().getDecorView();
        BarScreens.waitForText(root, "分享好看的头像");
        BarScreens.waitForText(root, "求情侣头像");
        ShadowActivity shadow = shadowOf(page);

        BarScreens.tap(BarScreens.withText(root, "已关注"));
        BarScreens.waitForText(root, "+ 关注");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 2);
        params.put("barId", 1);
        TestSupport.waitFor(() -> ServiceFactory.createService().getBarInfo(params).blockingFirst().getData().getIsFollow() == 0);

        BarScreens.tap(BarScreens.withText(root, "人关注"));
        assertEquals(1, shadow.getNextStartedActivity().getIntExtra("barId", 0));
        BarScreens.tap(BarScreens.withText(root, "编辑"));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(CreateBarActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("10001", ((BarInfo) edit.getParcelableExtra("barInfo")).getQQGroup());

        page.findViewById(R.id.actionButton).performClick();
        ShadowActivity.IntentForResult release = shadow.getNextStartedActivityForResult();
        assertEquals(ReleasePostActivity.class.getName(), release.intent.getComponent().getClassName());
        assertEquals(1, ((BarInfo) release.intent.getParcelableExtra("barInfo")).getId());

        BarScreens.tap(BarScreens.withText(root, "求情侣头像"));
        ShadowActivity.IntentForResult post = shadow.getNextStartedActivityForResult();
        assertEquals(4, post.intent.getIntExtra("postId", 0));
        assertEquals(2, post.intent.getIntExtra("barUserId", 0));
    }
}
