package com.teltevan.avatar.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.bar.presenter.ReleasePostPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    private List<BarInfo> bars;

    @Test
    public void serverDataReachesOnSuccessAndItsFailureMessageOnErrorMessage() {
        TestSupport.startServer();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ReleasePostPresenter presenter = new ReleasePostPresenter(activity, new ReleasePostPresenter.BarListView() {
            @Override
            public void onBarsLoaded(List<BarInfo> list) {
                bars = list;
            }

            @Override
            public void onLoadFailed() {
            }
        });

        // The bars user 1 follows, as the server finds them in its store.
        presenter.loadBars(1, 1, 10);
        TestSupport.waitFor(() -> bars != null);
        List<String> names = new ArrayList<>();
        for (BarInfo bar : bars) {
            names.add(bar.getBarName());
        }
        assertEquals(Arrays.asList("个性签名吧", "头像交流吧"), names);

        // A refused request: the loading dialog closes and the server's message is toasted.
        presenter.submitPost(1, 99, "标题", "内容", new ArrayList<>());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该吧不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
