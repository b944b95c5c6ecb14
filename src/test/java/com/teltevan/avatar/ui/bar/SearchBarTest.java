package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.AvatarApi;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchBarTest {

    @Test
    public void searchPagesThroughMatchesOnceSaysWhenNothingMatchesAndCancelCloses() {
        BarTabFragment tab = BarScreens.showBarTab();
        // Sixteen bars that match, one more than a page.
        AvatarApi api = ServiceFactory.createService();
        for (int i = 10; i < 26; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put("username", "searcher" + i);
            params.put("password", "123456");
            params.put("userId", api.register(params).blockingFirst().getData());
            params.put("barName", "搜索吧" + i);
            params.put("barDesc", "简介");
            api.createBar(params).blockingFirst();
        }
        tab.getView().findViewById(R.id.layoutSearch).performClick();
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        SearchBarActivity search = Robolectric.buildActivity(SearchBarActivity.class, open).setup().get();
        View root = search.getWindow().getDecorView();
        EditText input = (EditText) search.findViewById(R.id.etSearch);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);

        input.setText("搜索吧");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BarScreens.waitForText(root, "搜索吧25");
        // Scrolling to the end asks for page 2: sixteen rows and the footer, none twice.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 17);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BarScreens.waitForText(root, "搜索吧10");
        assertEquals(17, list.getAdapter().getItemCount());

        input.setText("火星");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BarScreens.waitForText(root, "没有找到“火星“相关的贴吧");

        search.findViewById(R.id.tvCancel).performClick();
        assertTrue(search.isFinishing());
    }
}
