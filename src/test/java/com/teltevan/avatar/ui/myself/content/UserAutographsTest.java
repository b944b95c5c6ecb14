package com.teltevan.avatar.ui.myself.content;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAutographsTest {

    @Test
    public void aUsersCreatedAutographsTheirPictureAndFavourites() {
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

        // Favourites: what the user collected.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 3);
        params.put("autographId", 1);
        ServiceFactory.createService().addAutographCollect(params).blockingFirst();
        AutographListFragment favourites = AutographListFragment.newInstance(3, 2);
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, favourites).commitNow();
        favourites.setUserVisibleHint(true);
        final RecyclerView collected = favourites.getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> collected.getAdapter().getItemCount() == 2);
        assertEquals("努力的人运气都不会太差。", ((TextView) collected.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }
}
