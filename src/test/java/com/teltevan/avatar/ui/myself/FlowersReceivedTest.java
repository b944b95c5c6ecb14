package com.teltevan.avatar.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlowersReceivedTest {

    @Test
    public void listsWhoSentFlowersAndOpensTheirHomepage() {
        TestSupport.startServer();
        // 阳光少年 (3) and 糖果妹妹 (2) herself give flowers to her avatar 1.
        zam(3);
        zam(2);
        Map<String, Object> login = new HashMap<>();
        login.put("username", "candy");
        login.put("password", "123456");
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .setUserInfo(ServiceFactory.createService().login(login).blockingFirst().getData());

        ZamActivity activity = Robolectric.buildActivity(ZamActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        LoadMoreAdapter rows = (LoadMoreAdapter) list.getAdapter();
        TestSupport.waitFor(() -> rows.getItemCount() == 3);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        TextView self = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTips);
        TextView other = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTips);
        assertTrue(self.getText().toString().endsWith("送了自己一朵花，感觉棒棒哒。"));
        assertTrue(other.getText().toString().endsWith("送了你一朵花"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivHeadImg).performClick();
        Intent homepage = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(3, homepage.getIntExtra("userId", 0));
    }

    private static void zam(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("avatarId", 1);
        params.put("creatorId", 2);
        assertEquals(0, ServiceFactory.createService().addAvatarZam(params).blockingFirst().getCode());
    }
}
