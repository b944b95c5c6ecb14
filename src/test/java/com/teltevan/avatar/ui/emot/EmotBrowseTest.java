package com.teltevan.avatar.ui.emot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmotBrowseTest {

    @Test
    public void tabsAreHotNewThenServerTypesAndSearchOpens() {
        TestSupport.startServer();
        EmotActivity activity = Robolectric.buildActivity(EmotActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        TestSupport.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("最热", tabs.getTabAt(0).getText());
        assertEquals("最新", tabs.getTabAt(1).getText());
        assertEquals("可爱", tabs.getTabAt(3).getText());

        activity.findViewById(R.id.layoutRight).performClick();
        assertEquals(EmotSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
