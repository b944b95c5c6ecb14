package com.teltevan.avatar.ui.rank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @Test
    public void weekRankingListsUsersWithMedalsAndRetriesAfterAFailure() {
        ApiServer.stopInProcess();
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        View retry = page.findViewById(R.id.tvWifiOff);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);

        TestSupport.startServer();
        retry.performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 3);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivRank).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.ivRank).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.ivRank).getVisibility());

        list.getChildAt(0).performClick();
        assertEquals(UserHomepageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
