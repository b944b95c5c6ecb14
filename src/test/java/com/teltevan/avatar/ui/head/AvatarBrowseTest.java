package com.teltevan.avatar.ui.head;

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
public class AvatarBrowseTest {

    @Test
    public void tabsAreHotNewThenServerTypesAndSearchOpens() {
        TestSupport.startServer();
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        TestSupport.waitFor(() -> tabs.getTabCount() == 6);
        assertEquals("最热", tabs.getTabAt(0).getText());
        assertEquals("最新", tabs.getTabAt(1).getText());
        assertEquals("男生", tabs.getTabAt(2).getText());

        activity.findViewById(R.id.layoutRight).performClick();
        assertEquals(AvatarSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
