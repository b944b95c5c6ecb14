package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BarOfficialTest {

    @Test
    public void officialPostsShowThePinnedIconAndRefreshBringsNewPosts() {
        BarTabFragment tab = BarScreens.showBarTab();
        View root = BarScreens.showPage(tab, 1, OfficialBarFragment.class);
        BarScreens.waitForText(root, "欢迎来到官方吧");
        TextView pinned = BarScreens.withText(root, "欢迎来到官方吧");
        Spanned title = (Spanned) pinned.getText();
        assertTrue(title.getSpans(0, title.length(), ImageSpan.class).length > 0);
        ImageSpan icon = title.getSpans(0, title.length(), ImageSpan.class)[0];
        assertEquals(String.valueOf(R.mipmap.ic_post_top), icon.getSource());

        Map<String, Object> params = new HashMap<>();
        params.put("userId", 1);
        params.put("barId", -1);
        params.put("postTitle", "刷新后的新帖");
        params.put("content", "{\"content\":\"新内容\"}");
        ServiceFactory.createService().releasePost(params).blockingFirst();
        // A pull on the list asks the page to refresh.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof OfficialBarFragment) {
                ((OfficialBarFragment) page).onRefresh();
            }
        }
        BarScreens.waitForText(root, "刷新后的新帖");
    }
}
