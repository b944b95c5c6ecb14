package com.teltevan.avatar.ui.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.ui.head.AvatarDetailsActivity;
import com.teltevan.avatar.ui.mainpage.adapter.DynamicAdapter;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FriendDynamicsTest {

    @Test
    public void listsFollowedUsersWorkAndActsOnARow() {
        TestSupport.startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> login = new HashMap<>();
        login.put("username", "test01");
        login.put("password", "123456");
        UserManager.getInstance(activity).setUserInfo(ServiceFactory.createService().login(login).blockingFirst().getData());
        MyselfFragment me = MyselfFragment.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.setUserVisibleHint(true);

        // 测试一号 follows 糖果妹妹: her two avatars, autograph, nickname and emot, newest first.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DynamicAdapter rows = (DynamicAdapter) ((HeaderAdapter) ((LoadMoreAdapter) list.getAdapter())
                .getInnerAdapter()).getInnerAdapter();
        TestSupport.waitFor(() -> rows.getItemCount() == 5);
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        View avatar = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(4, rows.getData().get(0).getId());

        // The flower reaches 糖果妹妹.
        avatar.findViewById(R.id.cbZam).performClick();
        Map<String, Object> hers = new HashMap<>();
        hers.put("userId", 2);
        TestSupport.waitFor(() -> ServiceFactory.createService().getUserZam(hers).blockingFirst().getData().getResult().size() == 1);
        assertEquals("1", ((TextView) avatar.findViewById(R.id.cbZam)).getText().toString());

        ((GridView) avatar.findViewById(R.id.gvImages)).performItemClick(null, 0, 0);
        Intent pics = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicsActivity.class.getName(), pics.getComponent().getClassName());
        assertEquals(1, pics.getStringArrayListExtra("urls").size());

        // The details screen's answer patches the row.
        avatar.performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AvatarDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(1000, details.requestCode);
        AvatarInfo back = details.intent.getParcelableExtra("avatarInfo");
        back.setCommentNum(9);
        me.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("avatarInfo", back));
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        assertEquals("9", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvCommentNum)).getText().toString());

        for (int i = 0; i < 5; i++) {
            if (rows.getData().get(i).getItemType() == 3) {
                list.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.tvNickname1).performClick();
            }
        }
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("copyDialog"));
    }
}
