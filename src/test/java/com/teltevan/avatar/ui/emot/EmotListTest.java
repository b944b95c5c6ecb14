package com.teltevan.avatar.ui.emot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.emot.adapter.EmotAdapter;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmotListTest {

    @Test
    public void flowerAndCollectReachServerImageOpensViewerAndDetailsResultReplacesRow() {
        TestSupport.startServer();
        EmotActivity activity = Robolectric.buildActivity(EmotActivity.class).setup().get();
        UserInfo me = new UserInfo();
        me.setId(3);
        UserManager.getInstance(activity).setUserInfo(me);
        TestSupport.waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        EmotFragment hottest = (EmotFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView list = (RecyclerView) hottest.getView().findViewById(R.id.recyclerView);
        final EmotAdapter adapter = (EmotAdapter) ((LoadMoreAdapter) list.getAdapter()).getInnerAdapter();
        TestSupport.waitFor(() -> adapter.getItemCount() == 3 && list.getChildCount() > 0);
        final EmotInfo top = adapter.getEmotList().get(0);
        assertEquals("笑到肚子疼", top.getTitle());

        list.getChildAt(0).findViewById(R.id.cbZam).performClick();
        list.getChildAt(0).findViewById(R.id.cbCollect).performClick();
        list.getChildAt(0).findViewById(R.id.ivEmot).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(top.getEmotUrls().get(0), viewer.getStringArrayListExtra("urls").get(0));

        // Flower and collect go out on their own; pull to refresh once the server counts both.
        TestSupport.waitFor(() -> serverTop().getIsZam() == 1 && serverTop().getIsCollect() == 1);
        hottest.onRefresh();
        TestSupport.waitFor(() -> adapter.getEmotList().get(0) != top && list.getChildCount() > 0);
        EmotInfo fresh = adapter.getEmotList().get(0);
        assertEquals(26, fresh.getZamNum());
        assertEquals(1, fresh.getIsCollect());
        assertEquals(7, fresh.getCollectNum());

        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        EmotInfo opened = details.getParcelableExtra("emotInfo");
        assertEquals(1, opened.getEid());
        opened.setCommentNum(9);
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, new Intent().putExtra("emotInfo", opened));
        TestSupport.waitFor(() -> "9".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvCommentNum)).getText().toString()));
    }

    private static EmotInfo serverTop() {
        Map<String, Object> query = new HashMap<>();
        query.put("userId", 3);
        query.put("typeId", -1);
        query.put("page", 1);
        query.put("pageSize", 15);
        return ServiceFactory.createService().getEmotList(query).blockingFirst().getData().getResult().get(0);
    }
}
