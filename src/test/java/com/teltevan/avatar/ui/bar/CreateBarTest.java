package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.config.PictureConfig;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CreateBarTest {

    @Test
    public void aV4UserCreatesABarWithAnIconAndASecondTryIsRefused() throws Exception {
        BarTabFragment tab = BarScreens.showBarTab();
        // Below V4 the tab refuses without asking the server.
        BarScreens.signIn(tab.getActivity(), 3, 45);
        tab.getView().findViewById(R.id.ivCreateBar).performClick();
        assertEquals("V4用户才能创建贴吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab.getActivity()).peekNextStartedActivity());

        // The seed's test01 is V4 and owns no bar yet.
        Map<String, Object> login = new HashMap<>();
        login.put("username", "test01");
        login.put("password", "123456");
        UserManager.getInstance(tab.getActivity())
                .setUserInfo(ServiceFactory.createService().login(login).blockingFirst().getData());
        tab.getView().findViewById(R.id.ivCreateBar).performClick();
        TestSupport.waitFor(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        CreateBarActivity create = Robolectric.buildActivity(CreateBarActivity.class, open).setup().get();

        create.findViewById(R.id.ivIcon).performClick();
        ShadowActivity shadow = shadowOf(create);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, BarScreens.picture()));
        ((EditText) create.findViewById(R.id.etBarName)).setText("手绘头像吧");
        ((EditText) create.findViewById(R.id.etQqGroup)).setText("12345");
        ((EditText) create.findViewById(R.id.etBarDesc)).setText("一起画头像");
        create.findViewById(R.id.tvSubmit).performClick();
        TestSupport.waitFor(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 15);
        BarInfo made = null;
        for (BarInfo bar : ServiceFactory.createService().getBarList(params).blockingFirst().getData().getResult()) {
            made = bar.getBarName().equals("手绘头像吧") ? bar : made;
        }
        assertEquals("12345", made.getQQGroup());
        assertTrue(made.getIconUrl().startsWith(ServiceFactory.getImageHost()));

        // The server refuses a second bar; its message is shown.
        tab.getView().findViewById(R.id.ivCreateBar).performClick();
        TestSupport.waitFor(() -> "你已经创建过吧了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
