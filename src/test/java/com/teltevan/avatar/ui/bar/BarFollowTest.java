package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.auth.SelectLoginActivity;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BarFollowTest {

    @Test
    public void signedOutAsksForSignInAndSignedInListsTheUsersBars() {
        BarTabFragment tab = BarScreens.showBarTab();
        View root = BarScreens.showPage(tab, 3, FollowBarFragment.class);
        ShadowActivity host = shadowOf(tab.getActivity());
        BarScreens.waitForText(root, "请先点击登录");
        BarScreens.tap(BarScreens.withText(root, "请先点击登录"));
        assertEquals(SelectLoginActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());

        // Back from signing in as user 1, who follows bars 1 and 2.
        BarScreens.signIn(tab.getActivity(), 1, 0);
        BarScreens.host.pause().resume();
        BarScreens.waitForText(root, "个性签名吧");
        BarScreens.tap(BarScreens.withText(root, "头像交流吧"));
        Intent bar = host.getNextStartedActivity();
        assertEquals(BarPagerActivity.class.getName(), bar.getComponent().getClassName());
        assertEquals(1, ((BarInfo) bar.getParcelableExtra("barInfo")).getId());

        // Signed out again, the prompt is back and the list can no longer be pulled to refresh.
        UserManager.getInstance(tab.getActivity()).setUserInfo(null);
        BarScreens.host.pause().resume();
        BarScreens.waitForText(root, "请先点击登录");
        assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout)).isEnabled());
    }
}
