package com.teltevan.avatar.ui.funny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.MainActivity;
import com.teltevan.avatar.ui.mainpage.FunnyTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class JokesTabTest {

    @Test
    public void threePagesLoadTheirTypeAndAResultReachesTheCurrentPage() {
        TestSupport.startServer();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ((ViewPager) host.findViewById(R.id.viewPager)).getAdapter() != null);
        host.findViewById(R.id.tabFunny).performClick();
        FunnyTabFragment tab = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            tab = f instanceof FunnyTabFragment ? (FunnyTabFragment) f : tab;
        }
        TabLayout tabs = (TabLayout) tab.getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("视频", tabs.getTabAt(0).getText().toString());
        assertEquals("图片", tabs.getTabAt(1).getText().toString());
        assertEquals("段子", tabs.getTabAt(2).getText().toString());

        // The video page (type 41) loads first, newest first.
        RecyclerView videos = list(tab, VideoFunnyFragment.class);
        TestSupport.waitFor(() -> videos.getAdapter().getItemCount() >= 2 && videos.getChildCount() >= 2);
        videos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1000, opened.requestCode);
        assertEquals(VideoFunnyDetailsActivity.class.getName(), opened.intent.getComponent().getClassName());
        FunnyInfo back = opened.intent.getParcelableExtra("funnyInfo");
        assertEquals(1, back.getFid());
        // The main activity forwards its results to the tab, which hands them to the current page.
        back.setCommentNum(7);
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("funnyInfo", back));
        TestSupport.waitFor(() -> "7".equals(((TextView) videos.getChildAt(0).findViewById(R.id.tvComment)).getText().toString()));

        // The text page (type 29) loads when it is shown.
        ((ViewPager) tab.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        RecyclerView texts = list(tab, TextFunnyFragment.class);
        TestSupport.waitFor(() -> texts.getChildCount() > 0);
        assertEquals("老师：你为什么迟到？我：因为路上有个牌子写着“学校，慢行”。",
                ((TextView) texts.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }

    private static RecyclerView list(FunnyTabFragment tab, Class<?> page) {
        final Fragment[] found = new Fragment[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (RecyclerView) found[0].getView().findViewById(R.id.recyclerView);
    }
}
