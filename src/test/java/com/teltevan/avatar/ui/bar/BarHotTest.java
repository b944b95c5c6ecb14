package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BarHotTest {

    @Test
    public void hotBarsAndPostsOpenAndTheReturnedCommentCountUpdatesTheRow() {
        BarTabFragment tab = BarScreens.showBarTab();
        View root = BarScreens.showPage(tab, 0, HotBarFragment.class);
        BarScreens.waitForText(root, "头像交流吧");
        BarScreens.waitForText(root, "新画的头像求评价");
        ShadowActivity host = shadowOf(tab.getActivity());

        BarScreens.tap(BarScreens.withText(root, "头像交流吧"));
        Intent bar = host.getNextStartedActivity();
        assertEquals(BarPagerActivity.class.getName(), bar.getComponent().getClassName());
        assertEquals(1, ((BarInfo) bar.getParcelableExtra("barInfo")).getId());

        BarScreens.tap(BarScreens.withText(root, "新画的头像求评价"));
        ShadowActivity.IntentForResult post = host.getNextStartedActivityForResult();
        assertEquals(1002, post.requestCode);
        assertEquals(3, post.intent.getIntExtra("postId", 0));

        // The main screen hands the details screen's result on to the bars tab.
        Intent result = new Intent().putExtra("position", post.intent.getIntExtra("position", -1))
                .putExtra("commentNum", 77);
        tab.onActivityResult(1002, Activity.RESULT_OK, result);
        BarScreens.waitForText(root, "77");
    }
}
