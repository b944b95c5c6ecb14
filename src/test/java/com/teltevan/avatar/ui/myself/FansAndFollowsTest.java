package com.teltevan.avatar.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FansAndFollowsTest {

    @Test
    public void fansListFollowsBackAndOpensTheHomepage() {
        TestSupport.startServer();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(host).setUserInfo(me);
        FansOrFollowActivity.startFans(host, 1, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        FansOrFollowActivity activity = Robolectric.buildActivity(FansOrFollowActivity.class, started).setup().get();
        assertEquals("粉丝", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        LoadMoreAdapter rows = (LoadMoreAdapter) list.getAdapter();
        TestSupport.waitFor(() -> rows.getItemCount() == 3);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);

        // 糖果妹妹 (2) is followed already; 阳光少年 (3) is not, so his row offers to follow.
        View sunny = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阳光少年", ((TextView) sunny.findViewById(R.id.nickNameText)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.followedButton).getVisibility());
        sunny.findViewById(R.id.followButton).performClick();
        assertEquals(View.VISIBLE, sunny.findViewById(R.id.followedButton).getVisibility());
        TestSupport.waitFor(() -> follows(1) == 2);

        sunny.performClick();
        Intent homepage = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(3, homepage.getIntExtra("userId", 0));
    }

    private static int follows(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("creatorId", userId);
        params.put("page", 1);
        params.put("pageSize", 15);
        return ServiceFactory.createService().queryUserFollow(params).blockingFirst().getData().getResult().size();
    }
}
