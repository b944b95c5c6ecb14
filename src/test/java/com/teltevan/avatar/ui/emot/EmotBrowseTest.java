package com.teltevan.avatar.ui.emot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.common.data.EmotTypeCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EmotBrowseTest {

    @Test
    public void aFailedLoadRetriesOnTapThenTabsAreHotNewServerTypesAndSearchOpens() {
        EmotTypeCache.getInstance(RuntimeEnvironment.getApplication()).setTypes(null);
        ApiServer.stopInProcess();
        EmotActivity activity = Robolectric.buildActivity(EmotActivity.class).setup().get();
        final View retry = activity.findViewById(R.id.tvWifiOff);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        TestSupport.startServer();
        retry.performClick();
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
