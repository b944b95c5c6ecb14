package com.teltevan.avatar.ui.myself;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.myself.content.AvatarListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFavouritesTest {

    @Test
    public void avatarTabListsWhatIHaveCollected() {
        TestSupport.startServer();
        Map<String, Object> collect = new HashMap<>();
        collect.put("userId", 1);
        collect.put("avatarId", 1);
        ServiceFactory.createService().addAvatarCollect(collect).blockingFirst();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);

        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("表情", tabs.getTabAt(3).getText().toString());
        TestSupport.waitFor(() -> avatars(activity) != null && avatars(activity).getAdapter().getItemCount() == 2);
        RecyclerView list = avatars(activity);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle);
        assertEquals("甜甜的女生头像", title.getText().toString());
    }

    private static RecyclerView avatars(CollectActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AvatarListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
