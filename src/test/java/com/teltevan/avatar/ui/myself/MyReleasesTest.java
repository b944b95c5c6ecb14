package com.teltevan.avatar.ui.myself;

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
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.ui.bar.PostDetailsActivity;
import com.teltevan.avatar.ui.myself.content.PostListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyReleasesTest {

    @Test
    public void postsTabListsMyPostsAndTakesBackTheCommentCount() {
        TestSupport.startServer();
        Map<String, Object> login = new HashMap<>();
        login.put("username", "test01");
        login.put("password", "123456");
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .setUserInfo(ServiceFactory.createService().login(login).blockingFirst().getData());
        ReleaseActivity activity = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(4);
        TestSupport.waitFor(() -> posts(activity) != null && posts(activity).getAdapter().getItemCount() == 2);
        RecyclerView list = posts(activity);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PostDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(4, details.intent.getIntExtra("postId", 0));

        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_OK,
                new Intent().putExtra("position", 0).putExtra("commentNum", 7));
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        TextView comments = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvComment);
        assertEquals("7", comments.getText().toString());
    }

    private static RecyclerView posts(ReleaseActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
