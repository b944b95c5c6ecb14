package com.teltevan.avatar.ui.myself.content;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAutographsTest {

    @Test
    public void aUsersCreatedAutographsAndTheirPicture() {
        TestSupport.startServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AutographListFragment fragment = AutographListFragment.newInstance(3, 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        final RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);

        View row = list.getChildAt(0);
        row.findViewById(R.id.ivImage).performClick();
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(PicsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("g1.png", viewer.getStringArrayListExtra("urls").get(0).replaceAll(".*/", ""));
    }
}
