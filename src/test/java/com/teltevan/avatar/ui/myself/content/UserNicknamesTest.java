package com.teltevan.avatar.ui.myself.content;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserNicknamesTest {

    @Test
    public void aUsersCreatedNicknamesAndEmptyFavourites() {
        TestSupport.startServer();
        final View created = show(NicknameListFragment.newInstance(2, 1));
        final RecyclerView list = created.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("软萌小甜心", ((TextView) list.getChildAt(0).findViewById(R.id.tvNickname1)).getText().toString());

        final View favourites = show(NicknameListFragment.newInstance(2, 2));
        TestSupport.waitFor(() -> favourites.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
        assertEquals("没有收藏过相关的内容", ((TextView) favourites.findViewById(R.id.emptyText)).getText().toString());
    }

    /** Shows the list as the user's homepage does: in a page that becomes visible. */
    static View show(NicknameListFragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment.getView();
    }
}
