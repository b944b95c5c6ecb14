package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Lists page: a paged list asks for the next page at its end and stops when no more comes. */
@RunWith(RobolectricTestRunner.class)
public class ListsPageTest {

    @Test
    public void hotPostsLoadTheSecondPageAtTheEndThenStop() {
        BarTabFragment tab = BarScreens.showBarTab();
        // Eleven more posts beside the five seeded: a full first page of 15 and one on page 2.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> post = new HashMap<>();
            post.put("userId", 1);
            post.put("barId", -1);
            post.put("postTitle", "第" + i + "帖");
            post.put("content", "{\"content\":\"内容\",\"imageInfoList\":[]}");
            ServiceFactory.createService().releasePost(post).blockingFirst();
        }
        View root = BarScreens.showPage(tab, 0, HotBarFragment.class);
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        // Page 1 and its two ads (at 3 and 13): header, 17 rows and the load-more row.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 19);
        // Short of the end, page 2 is not asked for.
        for (int i = 0; i < 50; i++) {
            TestSupport.waitFor(() -> true);
        }
        assertEquals(19, list.getAdapter().getItemCount());
        // Scrolled to its end, the list asks for page 2, which brings the last post and ends
        // paging: the row stops showing that it loads.
        list.scrollToPosition(18);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20
                && BarScreens.withText(root, "正在加载") == null);
        list.scrollToPosition(19);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(19) != null);
        assertNull(BarScreens.withText(root, "正在加载"));
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
