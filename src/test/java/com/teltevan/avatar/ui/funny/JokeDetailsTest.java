package com.teltevan.avatar.ui.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JokeDetailsTest {

    @Test
    public void pictureDetailsCommentReplyMentionFlowerAndBackReturnTheItem() {
        TestSupport.startServer();
        signIn(1);
        FunnyInfo info = serverItem(1, 3);
        ImgFunnyDetailsActivity activity = Robolectric.buildActivity(ImgFunnyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImgFunnyDetailsActivity.class).putExtra("funnyInfo", info)).setup().get();
        assertEquals("这是什么神仙操作", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
        activity.findViewById(R.id.ivPicture).performClick();
        Intent pics = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicsActivity.class.getName(), pics.getComponent().getClassName());
        assertEquals(info.getImgUrl(), pics.getStringArrayListExtra("urls").get(0));
        assertTrue(pics.getBooleanExtra("isBdjImg", false));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        HeaderAdapter headers = (HeaderAdapter) ((LoadMoreAdapter) list.getAdapter()).getInnerAdapter();
        RecyclerView.Adapter comments = headers.getInnerAdapter();
        // Reaching the end asks for the first page of comments: none yet.
        list.scrollToPosition(1);
        TestSupport.waitFor(() -> activity.findViewById(R.id.tvNoData) != null);

        activity.findViewById(R.id.layoutComment).performClick();
        send(activity, "笑死我了", null);
        TestSupport.waitFor(() -> comments.getItemCount() == 1);

        // Another user replies to it and mentions someone picked in AiTeActivity.
        signIn(2);
        list.scrollToPosition(1);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.replyButton).performClick();
        UserFollow picked = new UserFollow();
        picked.setUid(3);
        picked.setNickname("糖果");
        send(activity, "同感", picked);
        TestSupport.waitFor(() -> comments.getItemCount() == 2);
        // A top-level comment after the reply carries no parent.
        activity.findViewById(R.id.layoutComment).performClick();
        send(activity, "再来一个", null);
        TestSupport.waitFor(() -> comments.getItemCount() == 3);
        List<CommentInfo> stored = serverComments(3);
        assertEquals(3, stored.size());
        assertEquals(stored.get(0).getcId(), (int) stored.get(1).getpId());
        assertTrue(stored.get(1).getContent().contains("同感"));
        assertEquals(0, (int) stored.get(2).getpId());

        activity.findViewById(R.id.layoutZan).performClick();
        assertEquals("17", ((TextView) activity.findViewById(R.id.tvZanNum)).getText().toString());
        TestSupport.waitFor(() -> serverItem(2, 3).getIsZam() == 1);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FunnyInfo back = shadowOf(activity).getResultIntent().getParcelableExtra("funnyInfo");
        assertEquals(3, back.getCommentNum());
        assertEquals(17, back.getZamNum());
        assertEquals(1, back.getIsZam());

        // The video details show the joke above its player, and back returns it too.
        FunnyInfo video = new FunnyInfo();
        video.setFid(1);
        video.setContent("小猫学走路");
        VideoFunnyDetailsActivity player = Robolectric.buildActivity(VideoFunnyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoFunnyDetailsActivity.class).putExtra("funnyInfo", video)).setup().pause().get();
        assertEquals("小猫学走路", ((TextView) player.findViewById(R.id.content)).getText().toString());
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ((FunnyInfo) shadowOf(player).getResultIntent().getParcelableExtra("funnyInfo")).getFid());

        // The text details show the joke and take a comment.
        FunnyInfo joke = new FunnyInfo();
        joke.setFid(5);
        joke.setContent("一个段子");
        TextFunnyDetailsActivity text = Robolectric.buildActivity(TextFunnyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextFunnyDetailsActivity.class).putExtra("funnyInfo", joke)).setup().get();
        assertEquals("一个段子", ((TextView) text.findViewById(R.id.tvContent)).getText().toString());
        text.findViewById(R.id.layoutComment).performClick();
        send(text, "哈哈", null);
        TestSupport.waitFor(() -> serverComments(5).size() == 1);
    }

    private static void signIn(int id) {
        UserInfo me = new UserInfo();
        me.setId(id);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);
    }

    /** Types into the comment dialog, optionally @-mentions a user through AiTeActivity, and sends. */
    private static void send(android.support.v4.app.FragmentActivity activity, String text, UserFollow mention) {
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog")).getDialog() != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.etCommentText)).setText(text);
        if (mention != null) {
            dialog.getDialog().findViewById(R.id.ivAiTe).performClick();
            ShadowActivity.IntentForResult aiTe = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(AiTeActivity.class.getName(), aiTe.intent.getComponent().getClassName());
            shadowOf(activity).receiveResult(aiTe.intent, Activity.RESULT_OK, new Intent().putExtra("userFollow", mention));
        }
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
    }

    /** A picture joke as the given user sees it. */
    private static FunnyInfo serverItem(int viewer, int fid) {
        Map<String, Object> query = new HashMap<>();
        query.put("userId", viewer);
        query.put("typeId", 10);
        query.put("page", 1);
        query.put("pageSize", 15);
        for (FunnyInfo f : ServiceFactory.createService().getFunnyList(query).blockingFirst().getData().getResult()) {
            if (f.getFid() == fid) {
                return f;
            }
        }
        return null;
    }

    private static List<CommentInfo> serverComments(int fid) {
        Map<String, Object> query = new HashMap<>();
        query.put("funnyId", fid);
        query.put("page", 1);
        query.put("pageSize", 15);
        return ServiceFactory.createService().getFunnyCommentList(query).blockingFirst().getData().getResult();
    }
}
