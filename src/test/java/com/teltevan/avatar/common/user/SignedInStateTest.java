package com.teltevan.avatar.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.teltevan.avatar.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignedInStateTest {

    @Test
    public void signInIsKeptAcrossRestartAndSignOutAsksForSignIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setNickname("小明");
        UserManager.getInstance(activity).setUserInfo(user);

        // A new instance on the application context reads what was stored.
        UserManager restarted = UserManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(restarted.isLogin());
        assertEquals(user, restarted.getUserInfo());
        assertEquals(Integer.valueOf(7), restarted.getUserId());
        assertTrue(restarted.isSelf(7));
        assertFalse(restarted.isSelf(8));
        assertTrue(UserManager.getInstance(activity).checkLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());

        restarted.setUserInfo(null);
        UserManager signedOut = UserManager.getInstance(activity);
        assertFalse(signedOut.isLogin());
        assertNull(signedOut.getUserInfo());
        assertNull(signedOut.getUserId());
        assertFalse(signedOut.checkLogin());
        assertEquals("com.teltevan.avatar.ui.auth.SelectLoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
