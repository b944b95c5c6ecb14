package com.teltevan.avatar;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.candyparty.tgpd.R;
import com.tencent.activity.start.StartActivity;
import com.teltevan.avatar.ui.MainActivity;
import com.teltevan.avatar.ui.draw.DrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startScreenHandsOverToTheTabs() {
        TestSupport.startServer();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewGroup content = start.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof RelativeLayout);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        main.findViewById(R.id.tabMyself).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.tabIndex).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The publish menu: one item for each publish screen; the menu closes behind it.
        main.findViewById(R.id.ivPublish).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.layoutDraw).performClick();
        assertEquals(DrawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.isShowing());
    }
}
