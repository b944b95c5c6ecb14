package com.teltevan.avatar.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MentionPickTest {

    @Test
    public void listsSearchesAndReturnsTheTappedUser() {
        TestSupport.startServer();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(me);
        AiTeActivity activity = Robolectric.buildActivity(AiTeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter rows = ((LoadMoreAdapter) list.getAdapter()).getInnerAdapter();
        TestSupport.waitFor(() -> rows.getItemCount() == 1);

        EditText box = activity.findViewById(R.id.etSearch);
        box.setText("没有这个人");
        activity.findViewById(R.id.tvSearch).performClick();
        TestSupport.waitFor(() -> "没有找到该用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows.getItemCount());
        box.setText("糖果");
        activity.findViewById(R.id.tvSearch).performClick();
        TestSupport.waitFor(() -> rows.getItemCount() == 1);

        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserFollow picked = shadowOf(activity).getResultIntent().getParcelableExtra("userFollow");
        assertEquals(2, picked.getUid());
    }
}
