package com.teltevan.avatar.ui.autograph;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutographListTest {

    @Test
    public void imagesFlowerCollectAndTheDetailsResult() {
        TestSupport.startServer();
        UserInfo user = new UserInfo();
        user.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
        AutographActivity activity = Robolectric.buildActivity(AutographActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);

        // The second hottest has one picture: it shows on its own and opens the viewer.
        View pictured = list.getChildAt(1);
        assertEquals(View.VISIBLE, pictured.findViewById(R.id.layoutSingleImage).getVisibility());
        assertEquals(View.GONE, pictured.findViewById(R.id.gvImages).getVisibility());
        pictured.findViewById(R.id.ivImage).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getStringArrayListExtra("urls").size());

        View row = list.getChildAt(0);
        row.findViewById(R.id.cbFlower).performClick();
        row.findViewById(R.id.cbCollect).performClick();
        TestSupport.waitFor(() -> first().getZamNum() == 16 && first().getIsCollect() == 1);

        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        AutographInfo info = details.getParcelableExtra("autographInfo");
        assertEquals(1, info.getAid());
        info.setCommentNum(9);
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, new Intent().putExtra("autographInfo", info));
        TestSupport.waitFor(() -> "9".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvCommentNum)).getText().toString()));
    }

    /** The hottest autograph as the server now sees it for user 1. */
    private static AutographInfo first() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 1);
        params.put("typeId", -1);
        return ServiceFactory.createService().getAutographList(params).blockingFirst().getData().getResult().get(0);
    }
}
