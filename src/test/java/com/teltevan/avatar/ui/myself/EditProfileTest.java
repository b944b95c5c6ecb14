package com.teltevan.avatar.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void profileShowsScoreAndSavesEdits() throws Exception {
        TestSupport.startServer();
        UserInfo stored = new UserInfo();
        stored.setId(1);
        stored.setNickname("测试一号");
        stored.setBirthday("1995-05-20");
        stored.setSex(1);
        UserManager users = UserManager.getInstance(RuntimeEnvironment.getApplication());
        users.setUserInfo(stored);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView score = activity.findViewById(R.id.tvScore);
        TestSupport.waitFor(() -> "1200".equals(score.getText().toString()));

        activity.findViewById(R.id.layoutNickname).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("新昵称");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> "新昵称".equals(users.getUserInfo().getNickname()));
        assertEquals("新昵称", ((TextView) activity.findViewById(R.id.tvNickname)).getText().toString());

        activity.findViewById(R.id.layoutBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, picker.getDatePicker().getMonth());
        picker.getDatePicker().updateDate(2001, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TestSupport.waitFor(() -> "2001-01-02".equals(users.getUserInfo().getBirthday()));

        // album: the add cell opens the picker; the picked image is uploaded and added
        GridView album = activity.findViewById(R.id.gridAlbum);
        assertEquals(1, users.getUserInfo().getAlbumUrl().size());
        album.performItemClick(album.getAdapter().getView(1, null, album), 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(383, pick.requestCode);
        File png = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(
                Collections.singletonList(new LocalMedia(png.getPath(), "image/png", 8, 8, false, true))));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        TestSupport.waitFor(() -> users.getUserInfo().getAlbumUrl().size() == 2);
        assertEquals(3, album.getAdapter().getCount());

        // a long press on the picture deletes it
        album.getOnItemLongClickListener().onItemLongClick(album, album.getAdapter().getView(0, null, album), 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> users.getUserInfo().getAlbumUrl().size() == 1);

        activity.findViewById(R.id.layoutScore).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .endsWith("ScoreRuleActivity"));
    }
}
