package com.teltevan.avatar.ui.nickname;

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
import com.teltevan.avatar.model.nickname.NicknameInfo;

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
public class NicknameListTest {

    @Test
    public void flowerAndCollectReachTheServerAndTheDetailsResultUpdatesTheRow() {
        TestSupport.startServer();
        UserInfo user = new UserInfo();
        user.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
        NicknameActivity activity = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        View row = list.getChildAt(0);

        row.findViewById(R.id.cbFlower).performClick();
        row.findViewById(R.id.cbCollect).performClick();
        assertEquals("21", ((TextView) row.findViewById(R.id.cbFlower)).getText().toString());
        TestSupport.waitFor(() -> first().getZamNum() == 21 && first().getIsCollect() == 1);
        assertEquals(1, first().getIsZam());
        assertEquals(6, first().getCollectNum());

        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        NicknameInfo info = details.getParcelableExtra("nicknameInfo");
        assertEquals(2, info.getNid());
        info.setCommentNum(7);
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, new Intent().putExtra("nicknameInfo", info));
        TestSupport.waitFor(() -> "7".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvComment)).getText().toString()));
    }

    /** The hottest nickname as the server now sees it for user 1. */
    private static NicknameInfo first() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 1);
        params.put("typeId", -1);
        return ServiceFactory.createService().getNicknameList(params).blockingFirst().getData().getResult().get(0);
    }
}
