package com.teltevan.avatar.ui.mainpage;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.ui.autograph.AutographActivity;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.base.WebViewActivity;
import com.teltevan.avatar.ui.emot.EmotActivity;
import com.teltevan.avatar.ui.head.AvatarActivity;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.ui.nickname.NicknameActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.ui.rank.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private BaseActivity host;
    private IndexFragment fragment;

    /** The home tab as the main activity shows it: added, then made visible. */
    private void showHomeTab() {
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        fragment = new IndexFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
    }

    private RecyclerView grid() {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private String nextStarted() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsTheIndexAndTheNextPageAtTheEnd() throws IOException {
        TestSupport.startServer();
        // Three more sets of eight pictures: 31 recommended tiles, 24 on the first page.
        for (int n = 0; n < 3; n++) {
            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                urls.append(i == 0 ? "" : ",").append("http://localhost:18080/img/a1.png");
            }
            new OkHttpClient().newCall(new Request.Builder().url("http://localhost:18080/addAvatar")
                    .post(new FormBody.Builder().add("userId", "2").add("typeId", "2").add("title", "t" + n)
                            .add("avatarUrls", urls.toString()).add("labelNames", "").build()).build()).execute().close();
        }
        showHomeTab();
        // head + 24 tiles + load-more footer
        TestSupport.waitFor(() -> grid().getAdapter() != null && grid().getAdapter().getItemCount() == 26);
        View head = fragment.getView().findViewById(R.id.layoutActiveUser);
        assertEquals(View.VISIBLE, head.getVisibility());
        RecyclerView activeUsers = fragment.getView().findViewById(R.id.rvActiveUser);
        TestSupport.waitFor(() -> activeUsers.findViewHolderForAdapterPosition(0) != null);
        activeUsers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(UserHomepageActivity.class.getName(), nextStarted());
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) fragment.getView().findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());

        grid().scrollToPosition(25);
        TestSupport.waitFor(() -> grid().getAdapter().getItemCount() == 33);

        grid().scrollToPosition(1);
        TestSupport.waitFor(() -> grid().findViewHolderForAdapterPosition(1) != null);
        grid().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPicture).performClick();
        Intent pics = shadowOf(host).getNextStartedActivity();
        assertEquals(PicsActivity.class.getName(), pics.getComponent().getClassName());
        assertEquals(0, pics.getIntExtra("position", -1));
        assertEquals(31, pics.getStringArrayListExtra("urls").size());
    }

    @Test
    public void entriesBannerAndRankOpenTheirScreens() {
        TestSupport.startServer();
        showHomeTab();
        TestSupport.waitFor(() -> grid().getAdapter() != null && grid().getAdapter().getItemCount() > 2);
        int[] entries = {R.id.layoutAutograph, R.id.layoutNickname, R.id.layoutEmot, R.id.layoutHead};
        Class<?>[] screens = {AutographActivity.class, NicknameActivity.class, EmotActivity.class, AvatarActivity.class};
        for (int i = 0; i < entries.length; i++) {
            fragment.getView().findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted());
        }
        fragment.getView().findViewById(R.id.ivRight).performClick();
        assertEquals(RankActivity.class.getName(), nextStarted());

        // Banner 1 names a screen with a "key,value" extra, banner 2 a web page.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) fragment.getView().findViewById(R.id.banner)).getChildAt(0);
        clickBannerPage(banner, 0);
        Intent named = shadowOf(host).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), named.getComponent().getClassName());
        assertEquals("banner", named.getStringExtra("from"));
        clickBannerPage(banner, 1);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:18080/img/banner2.png", web.getStringExtra("url"));
    }

    private static void clickBannerPage(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        TestSupport.waitFor(() -> pager.getScrollX() == page * pager.getWidth());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void aFailedFirstLoadShowsRetryAndATapRetries() {
        ApiServer.stopInProcess();
        showHomeTab();
        TestSupport.waitFor(() -> grid().getAdapter() != null && fragment.getView().findViewById(R.id.tvWifiOff) != null);
        View retry = fragment.getView().findViewById(R.id.tvWifiOff);
        TestSupport.startServer();
        ((View) retry.getParent()).performClick();
        TestSupport.waitFor(() -> grid().getAdapter().getItemCount() > 2
                && fragment.getView().findViewById(R.id.tvWifiOff) == null);
    }
}
