package com.teltevan.avatar.ui.mainpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.auth.SelectLoginActivity;
import com.teltevan.avatar.ui.myself.FansOrFollowActivity;
import com.teltevan.avatar.ui.myself.MessageActivity;
import com.teltevan.avatar.ui.myself.ReleaseActivity;
import com.teltevan.avatar.view.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void headerFollowsSignInAndEntriesOpenTheirScreens() {
        TestSupport.startServer();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        UserManager users = UserManager.getInstance(activity);
        users.setUserInfo(null);
        MyselfFragment me = MyselfFragment.newInstance(3);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.setUserVisibleHint(true);
        // The header is the list's first row.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        TextView nickname = header.findViewById(R.id.tvNickname);
        assertEquals("请登录", nickname.getText().toString());
        header.findViewById(R.id.ivHead).performClick();
        assertEquals(SelectLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> login = new HashMap<>();
        login.put("username", "test01");
        login.put("password", "123456");
        users.setUserInfo(ServiceFactory.createService().login(login).blockingFirst().getData());
        host.pause().resume();
        assertEquals("测试一号", nickname.getText().toString());
        assertEquals("我是测试账号", ((TextView) header.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals("关注 1", ((TextView) header.findViewById(R.id.tvFollow)).getText().toString());
        assertEquals("粉丝 2", ((TextView) header.findViewById(R.id.tvFans)).getText().toString());
        TestSupport.waitFor(() -> users.getUserInfo().getFansNum() == 2 && badges(header) == 1);
        // A changed profile repaints the header, still with one badge.
        UserInfo edited = users.getUserInfo();
        edited.setDescStr("新签名");
        users.setUserInfo(edited);
        host.pause().resume();
        assertEquals("新签名", ((TextView) header.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(1, badges(header));

        header.findViewById(R.id.layoutRelease).performClick();
        assertEquals(ReleaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.layoutFans).performClick();
        assertEquals(FansOrFollowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.layoutMessage).performClick();
        ShadowActivity.IntentForResult messages = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MessageActivity.class.getName(), messages.intent.getComponent().getClassName());
        assertEquals(9001, messages.requestCode);
        // The main activity hands the result on to its tabs.
        me.onActivityResult(9001, Activity.RESULT_OK, null);
        assertEquals(View.GONE, badge(header).getVisibility());

        // Signed out on the settings screen, the tab shows 请登录 again on return.
        users.setUserInfo(null);
        host.pause().resume();
        assertEquals("请登录", nickname.getText().toString());
    }

    private static BadgeView badge(View header) {
        ViewGroup parent = (ViewGroup) header.findViewById(R.id.tvMessage).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) parent.getChildAt(i);
            }
        }
        return null;
    }

    private static int badges(View header) {
        ViewGroup parent = (ViewGroup) header.findViewById(R.id.tvMessage).getParent();
        int n = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            n += parent.getChildAt(i) instanceof BadgeView ? 1 : 0;
        }
        return n;
    }
}
