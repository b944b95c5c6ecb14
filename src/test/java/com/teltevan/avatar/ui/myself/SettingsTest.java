package com.teltevan.avatar.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.PreferenceStore;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsAreKeptAndSignOutClearsTheUser() {
        SettingActivity probe = Robolectric.buildActivity(SettingActivity.class).get();
        UserInfo user = new UserInfo();
        user.setId(1);
        UserManager.getInstance(probe.getApplication()).setUserInfo(user);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PreferenceStore prefs = PreferenceStore.getInstance(activity);

        activity.findViewById(R.id.cbDrawWatermark).performClick();
        assertFalse(prefs.getBoolean("drawWatermark", true));

        activity.findViewById(R.id.layoutTextSize).performClick();
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        sizes.getListView().performItemClick(null, 2, 2);
        sizes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("大", prefs.getString("TextSize", "小"));
        assertEquals(1.2f, activity.getResources().getConfiguration().fontScale, 0.001f);

        activity.findViewById(R.id.layoutAppGrade).performClick();
        assertEquals("market://details?id=com.candyparty.tgpd",
                shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.layoutAppClear).performClick();
        TestSupport.waitFor(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.layoutAppProtocol).performClick();
        assertEquals(ProtocolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tvLogout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(UserManager.getInstance(activity).isLogin());
        assertTrue(activity.isFinishing());
    }
}
