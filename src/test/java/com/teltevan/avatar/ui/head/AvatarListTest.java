package com.teltevan.avatar.ui.head;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.ui.head.adapter.AvatarAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AvatarListTest {

    @Test
    public void flowerReachesServerOnceAndDetailsResultReplacesRow() {
        TestSupport.startServer();
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(activity).setUserInfo(me);
        TestSupport.waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        AvatarListFragment hottest = (AvatarListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView list = (RecyclerView) hottest.getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() > 1);
        AvatarAdapter adapter = (AvatarAdapter) ((com.recycler.adapter.base.wrapper.LoadMoreAdapter) list.getAdapter()).getInnerAdapter();
        AvatarInfo top = adapter.getAvatarInfos().get(0);
        assertEquals("阳光男生", top.getTitle());

        ((CheckBox) list.getChildAt(0).findViewById(R.id.cbZam)).performClick();
        assertEquals("31", ((CheckBox) list.getChildAt(0).findViewById(R.id.cbZam)).getText().toString());
        // The flower goes out on its own; pull to refresh once the server counts it.
        TestSupport.waitFor(() -> serverTop().getIsZam() == 1);
        hottest.onRefresh();
        TestSupport.waitFor(() -> adapter.getAvatarInfos().get(0) != top);
        assertEquals(1, adapter.getAvatarInfos().get(0).getIsZam());
        assertEquals(31, adapter.getAvatarInfos().get(0).getZamNum());

        TestSupport.waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        AvatarInfo opened = details.getParcelableExtra("avatarInfo");
        assertEquals(2, opened.getAid());
        opened.setCommentNum(9);
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, new Intent().putExtra("avatarInfo", opened));
        TestSupport.waitFor(() -> "9".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvCommentNum)).getText().toString()));
    }

    private static AvatarInfo serverTop() {
        Map<String, Object> query = new HashMap<>();
        query.put("userId", 1);
        query.put("typeId", -1);
        query.put("page", 1);
        query.put("pageSize", 15);
        return ServiceFactory.createService().getAvatarList(query).blockingFirst().getData().getResult().get(0);
    }
}
