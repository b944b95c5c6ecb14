package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ads: a list that loads ads shows the ad plug-in's rows where the list puts them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void hotPostsShowAnAdRowAtListIndexThree() {
        BarTabFragment tab = BarScreens.showBarTab();
        View root = BarScreens.showPage(tab, 0, HotBarFragment.class);
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        // The five posts arrive, then one ad goes in at post index 3: the header, five posts, the
        // ad and the load-more row.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);

        int adType = list.getAdapter().getItemViewType(4);
        for (int position = 1; position <= 6; position++) {
            assertEquals("row " + position, position == 4, list.getAdapter().getItemViewType(position) == adType);
        }
        list.scrollToPosition(4);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(4) != null);
        View ad = ((AdViewHolder) list.findViewHolderForAdapterPosition(4)).binding.container;
        assertNotNull(BarScreens.withText(ad, "广告"));
    }
}
