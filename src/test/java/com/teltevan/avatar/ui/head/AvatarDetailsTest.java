package com.teltevan.avatar.ui.head;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.ui.myself.AiTeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AvatarDetailsTest {

    @Test
    public void replyThenCommentKeepHeaderAndBackReturnsCounts() {
        TestSupport.startServer();
        UserInfo me = new UserInfo();
        me.setId(3);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);
        Map<String, Object> query = new HashMap<>();
        query.put("typeId", 2);
        query.put("page", 1);
        query.put("pageSize", 15);
        AvatarInfo info = ServiceFactory.createService().getAvatarList(query).blockingFirst().getData().getResult().get(0);
        assertEquals(1, info.getAid());
        ActivityController<AvatarDetailsActivity> controller = Robolectric.buildActivity(AvatarDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AvatarDetailsActivity.class).putExtra("avatarInfo", info)).setup();
        AvatarDetailsActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        final HeaderAdapter headers = (HeaderAdapter) ((LoadMoreAdapter) list.getAdapter()).getInnerAdapter();
        final CommentListAdapter comments = (CommentListAdapter) headers.getInnerAdapter();
        // The header fills the screen: scrolling to the end asks for the first page.
        list.scrollToPosition(2);
        TestSupport.waitFor(() -> comments.getItemCount() == 2);
        list.scrollToPosition(1);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.replyButton).performClick();
        send(activity, "谢谢你");
        TestSupport.waitFor(() -> comments.getItemCount() == 3);
        activity.findViewById(R.id.layoutComment).performClick();
        mention(activity);
        send(activity, "顶一下");
        TestSupport.waitFor(() -> comments.getItemCount() == 4);
        assertEquals(1, headers.getHeaderCount());
        assertEquals(0, headers.getFootersCount());

        Map<String, Object> page = new HashMap<>();
        page.put("avatarId", 1);
        page.put("page", 1);
        page.put("pageSize", 15);
        java.util.List<com.teltevan.avatar.model.CommentInfo> stored = ServiceFactory.createService().getAvatarCommentList(page).blockingFirst().getData().getResult();
        assertEquals(1, stored.get(2).getpId());
        assertEquals(0, stored.get(3).getpId());
        assertEquals(4, stored.get(3).getReplyUserId());

        list.scrollToPosition(0);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.label1).performClick();
        Intent byLabel = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvatarSearchActivity.class.getName(), byLabel.getComponent().getClassName());
        assertEquals("可爱", byLabel.getStringExtra("label"));

        activity.findViewById(R.id.layoutZan).performClick();
        activity.findViewById(R.id.layoutLeft).performClick();
        AvatarInfo back = shadowOf(activity).getResultIntent().getParcelableExtra("avatarInfo");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4, back.getCommentNum());
        assertEquals(13, back.getZamNum());
    }

    /** The @ button asks AiTeActivity for a user; the picked one lands in the comment box. */
    private static void mention(AvatarDetailsActivity activity) {
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog")).getDialog() != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog");
        dialog.getDialog().findViewById(R.id.ivAiTe).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AiTeActivity.class.getName(), pick.getComponent().getClassName());
        UserFollow user = new UserFollow();
        user.setUid(4);
        user.setNickname("小四");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("userFollow", user));
        assertEquals("@小四 ", ((EditText) dialog.getDialog().findViewById(R.id.etCommentText)).getText().toString());
    }

    private static void send(AvatarDetailsActivity activity, String text) {
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog")).getDialog() != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.etCommentText)).append(text);
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
    }
}
