package com.teltevan.avatar.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.common.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private SelectLoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(SelectLoginActivity.class).setup().get();
    }

    private View dialogView(String tag) {
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getView();
    }

    private void tryLogin(View dialog, String username, String password) {
        ((EditText) dialog.findViewById(R.id.etUsername)).setText(username);
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.btLogin).performClick();
    }

    @Test
    public void registerOpensTheRegistrationScreen() {
        activity.findViewById(R.id.tvRegister).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordSignInRefusesShortInputShowsServerMessageAndSignsIn() {
        activity.findViewById(R.id.tvLogin).performClick();
        View dialog = dialogView("loginDialog");

        tryLogin(dialog, "test01", "123");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        tryLogin(dialog, "test01", "654321");
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        tryLogin(dialog, "test01", "123456");
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("测试一号", UserManager.getInstance(activity).getUserInfo().getNickname());
    }

    @Test
    public void qqSignInCreatesTheUserOnFirstUse() {
        activity.findViewById(R.id.tvOtherLogin).performClick();
        dialogView("OtherLoginDialog").findViewById(R.id.layoutQQ).performClick();
        TestSupport.waitFor(activity::isFinishing);
        UserManager users = UserManager.getInstance(activity);
        assertTrue(users.getUserInfo().getNickname().startsWith("用户"));
        assertTrue(users.getUserId() > 5);
    }
}
