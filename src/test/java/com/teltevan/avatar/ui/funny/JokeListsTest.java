package com.teltevan.avatar.ui.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.funny.adapter.FunnyAdapter;
import com.teltevan.avatar.ui.funny.adapter.FunnyAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JokeListsTest {

    @Test
    public void textListPagesWithAdsAndCopiesAndPictureListSendsFlowerAndTakesBackTheItem() {
        TestSupport.startServer();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserInfo me = new UserInfo();
        me.setId(1);
        UserManager.getInstance(host).setUserInfo(me);

        // Text list: a full first page of 15 with ad rows at 3 and 13, then the last joke on load-more.
        RecyclerView texts = show(host, TextFunnyFragment.newInstance(29));
        FunnyAdapter2 textAdapter = (FunnyAdapter2) ((LoadMoreAdapter) texts.getAdapter()).getInnerAdapter();
        TestSupport.waitFor(() -> textAdapter.getItemCount() == 17);
        assertEquals(true, textAdapter.getFunnyList().get(3).isADData());
        assertEquals(true, textAdapter.getFunnyList().get(13).isADData());
        texts.scrollToPosition(texts.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> textAdapter.getItemCount() == 18);
        assertEquals(20, textAdapter.getFunnyList().get(17).getFid());
        texts.scrollToPosition(0);
        TestSupport.waitFor(() -> texts.getChildCount() > 0);
        // A held finger: the long press copies, and lifting it opens nothing.
        android.view.View row = texts.getChildAt(0);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("copyDialog") != null);
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        // Picture list: the flower adds one, stays given, and a tap opens the picture details.
        RecyclerView pictures = show(host, FunnyListFragment.newInstance(10));
        FunnyAdapter pictureAdapter = (FunnyAdapter) ((LoadMoreAdapter) pictures.getAdapter()).getInnerAdapter();
        TestSupport.waitFor(() -> pictures.getChildCount() >= 2);
        assertEquals(3, pictureAdapter.getItems().get(0).getFid());
        CheckBox flower = (CheckBox) pictures.getChildAt(0).findViewById(R.id.cbFlower);
        flower.performClick();
        assertEquals("17", flower.getText().toString());
        TestSupport.waitFor(() -> serverPictures().get(3).getIsZam() == 1);
        assertEquals(17, serverPictures().get(3).getZamNum());
        flower.performClick();
        assertEquals(true, flower.isChecked());
        assertEquals("你已经给作者送过小花了", ShadowToast.getTextOfLatestToast());

        pictures.getChildAt(1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1000, opened.requestCode);
        assertEquals(ImgFunnyDetailsActivity.class.getName(), opened.intent.getComponent().getClassName());
        FunnyInfo back = opened.intent.getParcelableExtra("funnyInfo");
        assertEquals(4, back.getFid());
        back.setCommentNum(5);
        host.getSupportFragmentManager().findFragmentByTag("page").onActivityResult(1000, Activity.RESULT_OK,
                new Intent().putExtra("funnyInfo", back));
        TestSupport.waitFor(() -> "5".equals(((TextView) pictures.getChildAt(1).findViewById(R.id.tvComment)).getText().toString()));
    }

    /** Shows a list page in the host as the jokes tab does: the visible page. */
    private static RecyclerView show(BaseActivity host, Fragment page) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page, "page").commitNow();
        page.setUserVisibleHint(true);
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    private static Map<Integer, FunnyInfo> serverPictures() {
        Map<String, Object> query = new HashMap<>();
        query.put("userId", 1);
        query.put("typeId", 10);
        query.put("page", 1);
        query.put("pageSize", 15);
        Map<Integer, FunnyInfo> byId = new HashMap<>();
        for (FunnyInfo f : ServiceFactory.createService().getFunnyList(query).blockingFirst().getData().getResult()) {
            byId.put(f.getFid(), f);
        }
        return byId;
    }
}
