package com.teltevan.avatar.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserHomepageTest {

    @Test
    public void showsTheProfileTogglesFollowAndOpensListsAndAlbum() {
        TestSupport.startServer();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity.class)
                .putExtra("userId", 2).putExtra("nickName", "糖果妹妹").putExtra("headUrl", "");
        UserHomepageActivity activity = Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
        TextView desc = activity.findViewById(R.id.tvDesc);
        TestSupport.waitFor(() -> "爱画画的女孩".equals(desc.getText().toString()));
        assertEquals("关注 1", ((TextView) activity.findViewById(R.id.tvFollow)).getText().toString());
        assertEquals("粉丝 3", ((TextView) activity.findViewById(R.id.tvFans)).getText().toString());
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());

        // 测试一号 follows her: the button unfollows, and the server has one fan fewer.
        activity.findViewById(R.id.checkFollowOn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkFollowOff).getVisibility());
        TestSupport.waitFor(() -> fans(2) == 2);

        activity.findViewById(R.id.tvFans).performClick();
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansOrFollowActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(2, fans.getIntExtra("userId", 0));

        GridView album = activity.findViewById(R.id.gridView);
        album.performItemClick(null, 1, 1);
        Intent pics = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicsActivity.class.getName(), pics.getComponent().getClassName());
        assertEquals(2, pics.getStringArrayListExtra("urls").size());
        assertEquals(1, pics.getIntExtra("position", 0));
    }

    private static int fans(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("creatorId", userId);
        params.put("page", 1);
        params.put("pageSize", 15);
        return ServiceFactory.createService().queryUserFans(params).blockingFirst().getData().getResult().size();
    }
}
