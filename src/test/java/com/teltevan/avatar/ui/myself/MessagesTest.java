package com.teltevan.avatar.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.head.AvatarDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void listsMarksReadRepliesWithAMentionAndOpensTheItem() {
        TestSupport.startServer();
        // 糖果妹妹 comments on my avatar 3, 阳光少年 on my post 4.
        Map<String, Object> avatar = params(2);
        avatar.put("avatarId", 3);
        avatar.put("content", "好看");
        ServiceFactory.createService().addAvatarComment(avatar).blockingFirst();
        Map<String, Object> post = params(3);
        post.put("barId", 1);
        post.put("postId", 4);
        post.put("content", "{\"content\":\"顶\"}");
        ServiceFactory.createService().addPostComment(post).blockingFirst();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        LoadMoreAdapter rows = (LoadMoreAdapter) list.getAdapter();
        TestSupport.waitFor(() -> rows.getItemCount() == 3 && unread(1) == 0);
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        View postRow = list.findViewHolderForAdapterPosition(0).itemView;
        View avatarRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("顶", ((TextView) postRow.findViewById(R.id.tvComment)).getText().toString());

        // Reply to the avatar comment, mentioning 阳光少年 picked on the @ screen.
        FragmentManager fm = activity.getSupportFragmentManager();
        avatarRow.findViewById(R.id.layoutReplyComment).performClick();
        fm.executePendingTransactions();
        View dialog = ((DialogFragment) fm.findFragmentByTag("postCommentDialog")).getView();
        ((EditText) dialog.findViewById(R.id.etCommentText)).setText("谢谢");
        dialog.findViewById(R.id.ivAiTe).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AiTeActivity.class.getName(), pick.intent.getComponent().getClassName());
        UserFollow sunny = new UserFollow();
        sunny.setUid(3);
        sunny.setNickname("阳光少年");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("userFollow", sunny));
        assertEquals("谢谢@阳光少年 ", ((EditText) dialog.findViewById(R.id.etCommentText)).getText().toString());
        dialog.findViewById(R.id.tvSent).performClick();
        TestSupport.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("postCommentDialog"));
        assertEquals(1, unread(3));

        // A post message is answered in the picture dialog.
        postRow.findViewById(R.id.layoutReplyComment).performClick();
        fm.executePendingTransactions();
        assertNotNull(fm.findFragmentByTag("postImageCommentDialog"));

        avatarRow.findViewById(R.id.layoutPost).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvatarDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    private static Map<String, Object> params(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return params;
    }

    private static int unread(int userId) {
        return Integer.parseInt(ServiceFactory.createService().getUnReadMsgCount(params(userId)).blockingFirst().getData());
    }
}
