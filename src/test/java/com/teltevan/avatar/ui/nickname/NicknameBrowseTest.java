package com.teltevan.avatar.ui.nickname;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.common.storage.NicknameTypeCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NicknameBrowseTest {

    @Test
    public void aFailedLoadRetriesOnTapThenTabsComeFromTheServerAndSearchOpens() {
        // A failed type load shows the retry text; a tap on it loads the tabs.
        NicknameTypeCache.getInstance(RuntimeEnvironment.getApplication()).saveTypes(null);
        ApiServer.stopInProcess();
        NicknameActivity activity = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        final View retry = activity.findViewById(R.id.tvWifiOff);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        TestSupport.startServer();
        retry.performClick();
        final TabLayout tabs = activity.findViewById(R.id.tabLayout);
        TestSupport.waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("最热", tabs.getTabAt(0).getText());
        assertEquals("最新", tabs.getTabAt(1).getText());
        assertEquals("男生", tabs.getTabAt(2).getText());
        // The hottest tab lists the nicknames, the most flowers first.
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("风一样的少年", ((TextView) list.getChildAt(0).findViewById(R.id.tvNickname1)).getText().toString());

        activity.findViewById(R.id.layoutRight).performClick();
        assertEquals(NicknameSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
