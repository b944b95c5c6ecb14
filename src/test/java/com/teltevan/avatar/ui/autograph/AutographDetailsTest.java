package com.teltevan.avatar.ui.autograph;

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
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.ui.myself.AiTeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutographDetailsTest {

    @Test
    public void commentsLoadACommentIsPostedAndBackReturnsTheCounts() {
        TestSupport.startServer();
        UserInfo user = new UserInfo();
        user.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", 2);
        AutographInfo info = ServiceFactory.createService().getAutographList(params).blockingFirst().getData().getResult().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutographDetailsActivity.class).putExtra("autographInfo", info);
        final AutographDetailsActivity activity = Robolectric.buildActivity(AutographDetailsActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The header, the seed's one comment and the footer.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("努力的人运气都不会太差。", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());

        activity.findViewById(R.id.layoutCollect).performClick();
        activity.findViewById(R.id.layoutComment).performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("postCommentDialog");
        EditText text = dialog.getDialog().findViewById(R.id.etCommentText);
        text.setText("赞同");
        // @ picks someone to mention through AiTeActivity.
        dialog.getDialog().findViewById(R.id.ivAiTe).performClick();
        Intent aiTe = shadowOf(activity).getNextStartedActivity();
        assertEquals(AiTeActivity.class.getName(), aiTe.getComponent().getClassName());
        UserFollow mentioned = new UserFollow();
        mentioned.setUid(2);
        mentioned.setNickname("糖果妹妹");
        shadowOf(activity).receiveResult(aiTe, Activity.RESULT_OK, new Intent().putExtra("userFollow", mentioned));
        assertEquals("赞同@糖果妹妹 ", text.getText().toString());
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvCommentNum)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tvCollectNum)).getText().toString());
        activity.findViewById(R.id.btnFollow).performClick();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AutographInfo back = shadowOf(activity).getResultIntent().getParcelableExtra("autographInfo");
        assertEquals(2, back.getCommentNum());
        assertEquals(1, back.getIsCollect());
        assertEquals(1, back.getIsFollow());
    }
}
