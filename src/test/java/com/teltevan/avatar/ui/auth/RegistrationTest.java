package com.teltevan.avatar.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void registerAFreeNameThenSaveNicknameAndSex() {
        TestSupport.startServer();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText username = register.findViewById(R.id.etUsername);
        ((EditText) register.findViewById(R.id.etPassword)).setText("abcdef");

        username.setText("test01");
        register.findViewById(R.id.btRegister).performClick();
        TestSupport.waitFor(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));

        username.setText("newcomer");
        register.findViewById(R.id.btRegister).performClick();
        TestSupport.waitFor(register::isFinishing);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());

        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, next).setup().get();
        ((EditText) info.findViewById(R.id.etNickname)).setText("新朋友");
        info.findViewById(R.id.rbFemale).performClick();
        info.findViewById(R.id.btSave).performClick();
        TestSupport.waitFor(info::isFinishing);
        UserInfo user = UserManager.getInstance(info).getUserInfo();
        assertEquals("newcomer", user.getUsername());
        assertEquals("新朋友", user.getNickname());
        assertEquals(2, user.getSex());
    }
}
