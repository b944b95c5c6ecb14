package com.teltevan.avatar.ui.emot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.emot.EmotInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmotDetailsTest {

    @Test
    public void replyThenCommentAreStoredFollowShowsAndBackReturnsCounts() {
        TestSupport.startServer();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);
        Map<String, Object> query = new HashMap<>();
        query.put("typeId", 1);
        query.put("page", 1);
        query.put("pageSize", 15);
        EmotInfo info = null;
        for (EmotInfo e : ServiceFactory.createService().getEmotList(query).blockingFirst().getData().getResult()) {
            if (e.getEid() == 1) {
                info = e;
            }
        }
        EmotDetailsActivity activity = Robolectric.buildActivity(EmotDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmotDetailsActivity.class).putExtra("emotInfo", info)).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        final HeaderAdapter headers = (HeaderAdapter) ((LoadMoreAdapter) list.getAdapter()).getInnerAdapter();
        final CommentListAdapter comments = (CommentListAdapter) headers.getInnerAdapter();
        // The header fills the screen: scrolling to the end asks for the first page.
        list.scrollToPosition(1);
        TestSupport.waitFor(() -> comments.getItemCount() == 1);
        list.scrollToPosition(1);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.replyButton).performClick();
        send(activity, "哈哈同感");
        TestSupport.waitFor(() -> comments.getItemCount() == 2);
        activity.findViewById(R.id.layoutComment).performClick();
        send(activity, "太好笑了");
        TestSupport.waitFor(() -> comments.getItemCount() == 3);
        assertEquals(1, headers.getHeaderCount());
        Map<String, Object> page = new HashMap<>();
        page.put("emotId", 1);
        page.put("page", 1);
        page.put("pageSize", 15);
        List<CommentInfo> stored = ServiceFactory.createService().getEmotCommentList(page).blockingFirst().getData().getResult();
        assertEquals(4, stored.get(1).getpId());
        assertEquals(0, stored.get(2).getpId());

        activity.findViewById(R.id.followButton).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.followedButton).getVisibility());
        activity.findViewById(R.id.layoutCollect).performClick();
        activity.findViewById(R.id.layoutLeft).performClick();
        EmotInfo back = shadowOf(activity).getResultIntent().getParcelableExtra("emotInfo");
        assertEquals(3, back.getCommentNum());
        assertEquals(1, back.getIsCollect());
    }

    private static void send(EmotDetailsActivity activity, String text) {
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog")).getDialog() != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.etCommentText)).setText(text);
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
    }
}
