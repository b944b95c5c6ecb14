package com.teltevan.avatar.ui.head;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AvatarSearchTest {

    @Test
    public void labelListsItsAvatarsAndSearchShowsResultsBlankAndEmpty() {
        TestSupport.startServer();
        AvatarSearchActivity byLabel = Robolectric.buildActivity(AvatarSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AvatarSearchActivity.class).putExtra("label", "可爱")).setup().get();
        assertEquals("可爱", ((TextView) byLabel.findViewById(R.id.titleText)).getText().toString());
        final RecyclerView labelList = (RecyclerView) byLabel.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> labelList.getAdapter().getItemCount() == 3);

        AvatarSearchActivity search = Robolectric.buildActivity(AvatarSearchActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.etSearch);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        input.setText("男生");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() == 3);
        input.setText("没有这个");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> search.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
        input.setText("情侣");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.layoutNoData).getVisibility());
    }
}
