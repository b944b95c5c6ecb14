package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.config.PictureConfig;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReleasePostTest {

    @Test
    public void aPostWithAPictureGoesToTheBarChosenInTheDialog() throws Exception {
        BarTabFragment tab = BarScreens.showBarTab();
        BarScreens.signIn(tab.getActivity(), 1, 0);
        tab.getView().findViewById(R.id.ivReleasePost).performClick();
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        ReleasePostActivity release = Robolectric.buildActivity(ReleasePostActivity.class, open).setup().get();
        View root = release.getWindow().getDecorView();
        BarScreens.waitForText(root, "官方吧");

        // User 1's bars, chosen in the dialog.
        release.findViewById(R.id.layoutReleaseTo).performClick();
        TestSupport.waitFor(() -> release.getSupportFragmentManager().findFragmentByTag("followPostDialog") != null);
        DialogFragment dialog = (DialogFragment) release.getSupportFragmentManager().findFragmentByTag("followPostDialog");
        View list = dialog.getDialog().getWindow().getDecorView();
        BarScreens.waitForText(list, "个性签名吧");
        BarScreens.tap(BarScreens.withText(list, "个性签名吧"));
        BarScreens.waitForText(root, "个性签名吧");

        // With storage allowed, the add cell opens the picker; one picture comes back.
        shadowOf(release.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity shadow = shadowOf(release);
        android.widget.GridView grid = (android.widget.GridView) release.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        TestSupport.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, BarScreens.picture()));
        ((EditText) release.findViewById(R.id.etPostTitle)).setText("带图的新帖");
        release.findViewById(R.id.layoutRight).performClick();
        TestSupport.waitFor(release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        Map<String, Object> params = new HashMap<>();
        params.put("barId", 2);
        params.put("page", 1);
        params.put("pageSize", 15);
        PostInfo post = ServiceFactory.createService().getPostList(params).blockingFirst().getData().getResult().get(0);
        assertEquals("带图的新帖", post.getTitle());
        assertTrue(post.getContent().contains(ServiceFactory.getImageHost()));
    }
}
