package com.teltevan.avatar.ui.myself.content;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserEmotsTest {

    @Test
    public void createdTabListsTheAuthorsEmotsAndCollectFillsFavourites() {
        TestSupport.startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfo me = new UserInfo();
        me.setId(3);
        UserManager.getInstance(activity).setUserInfo(me);
        final RecyclerView created = UserAvatarsTest.show(activity, EmotListFragment.newInstance(2, 1));
        TestSupport.waitFor(() -> created.getAdapter().getItemCount() == 2 && created.getChildCount() > 0);
        assertEquals("猫猫比心", ((TextView) created.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        created.getChildAt(0).findViewById(R.id.cbCollect).performClick();

        // The collect goes out on its own; the favourites tab is opened once the server has it.
        final Map<String, Object> query = new HashMap<>();
        query.put("userId", 3);
        query.put("page", 1);
        query.put("pageSize", 15);
        TestSupport.waitFor(() -> !ServiceFactory.createService().getUserCollectEmotList(query).blockingFirst().getData().getResult().isEmpty());
        final RecyclerView favourites = UserAvatarsTest.show(activity, EmotListFragment.newInstance(3, 2));
        TestSupport.waitFor(() -> favourites.getAdapter().getItemCount() == 2 && favourites.getChildCount() > 0);
        assertEquals("猫猫比心", ((TextView) favourites.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }
}
