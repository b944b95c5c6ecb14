package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarListTest {

    @Test
    public void hotBarsHeadTheListOfAllBarsAndARowOpensItsBar() {
        BarTabFragment tab = BarScreens.showBarTab();
        View root = BarScreens.showPage(tab, 2, BarListFragment.class);
        // Each bar shows twice: in the hot grid above and in the list of all bars.
        TestSupport.waitFor(() -> BarScreens.allWithText(root, "表情包大全").size() == 2
                && BarScreens.allWithText(root, "个性签名吧").size() == 2);

        BarScreens.tap(BarScreens.allWithText(root, "个性签名吧").get(1));
        Intent bar = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(BarPagerActivity.class.getName(), bar.getComponent().getClassName());
        assertEquals(2, ((BarInfo) bar.getParcelableExtra("barInfo")).getId());
    }
}
