package com.teltevan.avatar.ui.nickname;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.myself.AiTeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NicknameDetailsTest {

    /** Signs in user 1 and returns the intent that opens the first nickname of type 1. */
    private static Intent firstNicknameSignedIn() {
        TestSupport.startServer();
        UserInfo user = new UserInfo();
        user.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", 1);
        NicknameInfo info = ServiceFactory.createService().getNicknameList(params).blockingFirst().getData().getResult().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NicknameDetailsActivity.class).putExtra("nicknameInfo", info);
        return intent;
    }

    @Test
    public void commentsLoadACommentIsPostedAndBackReturnsTheCounts() {
        Intent intent = firstNicknameSignedIn();
        final NicknameDetailsActivity activity = Robolectric.buildActivity(NicknameDetailsActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The header, the seed's one comment and the footer.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("风一样的少年", ((TextView) activity.findViewById(R.id.contentText)).getText().toString());

        activity.findViewById(R.id.likeButton).performClick();
        activity.findViewById(R.id.commentButton).performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog");
        EditText text = dialog.getDialog().findViewById(R.id.etCommentText);
        text.setText("好听");
        // @ picks someone to mention through AiTeActivity.
        dialog.getDialog().findViewById(R.id.ivAiTe).performClick();
        Intent aiTe = shadowOf(activity).getNextStartedActivity();
        assertEquals(AiTeActivity.class.getName(), aiTe.getComponent().getClassName());
        UserFollow mentioned = new UserFollow();
        mentioned.setUid(3);
        mentioned.setNickname("小明");
        shadowOf(activity).receiveResult(aiTe, Activity.RESULT_OK, new Intent().putExtra("userFollow", mentioned));
        assertEquals("好听@小明 ", text.getText().toString());
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("2", ((TextView) activity.findViewById(R.id.commentCountText)).getText().toString());
        assertEquals("21", ((TextView) activity.findViewById(R.id.likeCountText)).getText().toString());
        activity.findViewById(R.id.followButton).performClick();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        NicknameInfo back = shadowOf(activity).getResultIntent().getParcelableExtra("nicknameInfo");
        assertEquals(2, back.getCommentNum());
        assertEquals(1, back.getIsZam());
        assertEquals(1, back.getIsFollow());
    }

    @Test
    public void aPostedCommentIsAppendedBelowAnAdRow() {
        TestSupport.startServer();
        UserInfo user = new UserInfo();
        user.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 1);
        params.put("nicknameId", 2);
        params.put("replyUserId", 3);
        params.put("isAiTe", -1);
        for (int i = 0; i < 4; i++) {
            params.put("content", "第" + i + "条");
            ServiceFactory.createService().addNicknameComment(params).blockingFirst();
        }
        params.put("typeId", 1);
        NicknameInfo info = ServiceFactory.createService().getNicknameList(params).blockingFirst().getData().getResult().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NicknameDetailsActivity.class).putExtra("nicknameInfo", info);
        final NicknameDetailsActivity activity = Robolectric.buildActivity(NicknameDetailsActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The header, five comments, the ad row at 2 and the footer.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8);

        activity.findViewById(R.id.commentButton).performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.etCommentText)).setText("好听");
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void anOpenCommentBoxIsClosedWhenTheScreenIsRecreated() {
        Intent intent = firstNicknameSignedIn();
        ActivityController<NicknameDetailsActivity> screen = Robolectric.buildActivity(NicknameDetailsActivity.class, intent).setup();
        screen.get().findViewById(R.id.commentButton).performClick();
        TestSupport.waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("postCommentDialog") != null);

        // A rotation restores the box without its listener, where Send would do nothing.
        screen.recreate();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("postCommentDialog"));
    }
}
