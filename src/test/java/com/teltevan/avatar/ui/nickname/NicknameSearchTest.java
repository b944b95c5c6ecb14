package com.teltevan.avatar.ui.nickname;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NicknameSearchTest {

    @Test
    public void keyboardSearchRetriesAfterAFailureListsMatchesOrSaysNothingWasFound() {
        NicknameSearchActivity activity = Robolectric.buildActivity(NicknameSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.searchEdit);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);

        // A failed search shows the retry text; a tap on it searches again.
        ApiServer.stopInProcess();
        input.setText(" 少年 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View retry = activity.findViewById(R.id.tvWifiOff);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        TestSupport.startServer();
        retry.performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("风一样的少年", ((TextView) list.getChildAt(0).findViewById(R.id.tvNickname1)).getText().toString());

        input.setText("没有这个");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View noData = activity.findViewById(R.id.layoutNoData);
        TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("没有找到“没有这个”相关的内容", ((TextView) activity.findViewById(R.id.tvNoData)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }
}
