package com.teltevan.avatar.ui.autograph;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutographBrowseTest {

    @Test
    public void aFailedLoadRetriesOnTapThenTabsComeFromTheServerAndSearchOpens() {
        // A failed type load shows the retry text; a tap on it loads the tabs.
        ApiServer.stopInProcess();
        AutographActivity activity = Robolectric.buildActivity(AutographActivity.class).setup().get();
        final View retry = activity.findViewById(R.id.tvWifiOff);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        TestSupport.startServer();
        retry.performClick();
        final TabLayout tabs = activity.findViewById(R.id.tabLayout);
        TestSupport.waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("最热", tabs.getTabAt(0).getText());
        assertEquals("最新", tabs.getTabAt(1).getText());
        assertEquals("伤感", tabs.getTabAt(2).getText());
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("努力的人运气都不会太差。", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        activity.findViewById(R.id.layoutRight).performClick();
        assertEquals(AutographSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
