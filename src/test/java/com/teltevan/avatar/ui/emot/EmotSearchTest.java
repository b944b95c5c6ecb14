package com.teltevan.avatar.ui.emot;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmotSearchTest {

    @Test
    public void searchShowsResultsThenEmptyViewAndBlankIsRefused() {
        TestSupport.startServer();
        EmotSearchActivity search = Robolectric.buildActivity(EmotSearchActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.etSearch);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        input.setText("猫");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() == 2 && results.getChildCount() > 0);
        assertEquals("猫猫比心", ((TextView) results.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        input.setText("没有这个");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> search.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
        input.setText("无语");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.layoutNoData).getVisibility());
    }
}
