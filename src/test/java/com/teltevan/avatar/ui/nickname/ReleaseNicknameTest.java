package com.teltevan.avatar.ui.nickname;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.ui.MainActivity;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.nickname.NicknameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReleaseNicknameTest {

    @Test
    public void aLoversPairIsCheckedThenPublished() {
        TestSupport.startServer();
        UserInfo user = new UserInfo();
        user.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
        // The main activity's publish menu opens the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivPublish).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layoutReleaseNickname).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseNicknameActivity.class.getName(), opened.getComponent().getClassName());
        final ReleaseNicknameActivity activity = Robolectric.buildActivity(ReleaseNicknameActivity.class, opened).setup().get();
        final RadioGroup types = activity.findViewById(R.id.rgType);
        TestSupport.waitFor(() -> types.getChildCount() == 3);
        // Back asks before dropping the input.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.tvLovers).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNickname1).getVisibility());
        ((EditText) activity.findViewById(R.id.etNickname2)).setText("星星");
        activity.findViewById(R.id.layoutRight).performClick();
        assertEquals("请输入第二项签名", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etNickname3)).setText("月亮");
        types.getChildAt(2).performClick();
        activity.findViewById(R.id.layoutRight).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> params = new HashMap<>();
        params.put("creatorId", 1);
        NicknameInfo mine = ServiceFactory.createService().getNicknameListByCreatorId(params).blockingFirst().getData().getResult().get(0);
        assertEquals("星星", mine.getContent());
        assertEquals("月亮", mine.getContent1());
        assertTrue(mine.isLovers());
    }
}
