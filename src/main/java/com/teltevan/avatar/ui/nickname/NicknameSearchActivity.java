/*
 * Searches nicknames by a typed keyword and shows the results as a paged list with a load-more
 * footer. The keyboard's search action starts page 1 with the trimmed text. The presenter answers
 * through showResults or showError, which switch between the list, a no-results message naming the
 * keyword and an offline retry view. Load-more raises page and repeats the same keyword, and item
 * taps open the detail screen, whose edited item is written back to the matching row.
 */
package com.teltevan.avatar.ui.nickname;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.ActivityNicknameSearchBinding;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.nickname.adapter.NicknameAdapter;
import com.teltevan.avatar.ui.nickname.presenter.NicknameSearchPresenter;
import com.teltevan.avatar.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class NicknameSearchActivity extends BaseActivity
        implements
        LoadMoreAdapter.LoadMoreListener,
        NicknameAdapter.OnItemActionListener {

    private ActivityNicknameSearchBinding binding;
    private TextView wifiOffText;
    private TextView noDataText;
    private LinearLayout noDataLayout;
    private LinearLayout loadErrorLayout;

    private NicknameAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * The last keyword actually searched. Retry and load-more reuse it, so editing the box without
     * pressing search changes neither.
     */
    private String keyword;
    /**
     * 1-based page of the last request; showError lowers it after a failed later page.
     */
    private int page = 1;
    private int pageSize = 15;
    private List<NicknameInfo> nicknames = new ArrayList<>();
    private NicknameSearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_nickname_search);
        binding.searchBar.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onDataReady must run before loadData, since it finds wifiOffText, which loadData then
        // gives a click handler.
        onDataReady();
        loadData();
    }

    @Override
    protected void onDataReady() {
        noDataLayout = (LinearLayout) binding.getRoot().findViewById(R.id.layoutNoData);
        loadErrorLayout = (LinearLayout) binding.getRoot().findViewById(R.id.layoutLoadError);
        wifiOffText = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        noDataText = (TextView) binding.getRoot().findViewById(R.id.tvNoData);

        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.recycler_line),
                ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new NicknameAdapter(context, nicknames, this);
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
        // Load-more is off until a search returns a full page.
        loadMoreAdapter.setLoadMoreEnabled(false);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void loadData() {
        wifiOffText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts the last search from page 1.
                page = 1;
                wifiOffText.setVisibility(View.GONE);
                presenter.searchNicknames(keyword,page,pageSize);
            }
        });

        /** 简单判断输入法的搜索按钮是否被单击 */
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH, the keyboard's search action.
                if (actionId == 3) {
                    /** 隐藏键盘 */
                    KeyboardUtils.hideSoftInput(context, binding.searchEdit);
                    // Blank or whitespace-only input shows a toast and sends nothing.
                    if (!binding.searchEdit.getText().toString().trim().isEmpty()) {
                        keyword = binding.searchEdit.getText().toString().trim();
                        page = 1;
                        presenter.searchNicknames(keyword,page,pageSize);
                    } else {
                        ToastUtils.showToast(context,"请输入搜索关键字");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new NicknameSearchPresenter(this);
    }

    public void showResults(List<NicknameInfo> results) {
        wifiOffText.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        // An empty page past the first only stops load-more. An empty first page hides the list
        // and shows the no-results text with the keyword.
        if (results.size() ==0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
            if (page == 1) {
                noDataText.setText("没有找到“" + keyword + "”相关的内容");
                wifiOffText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.VISIBLE);
                loadErrorLayout.setVisibility(View.GONE);
            }
        } else {
            // A page of 15 or more results keeps load-more on; fewer marks the last page.
            if (results.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            // Page 1 replaces the list, so a new search clears the previous results. Later pages
            // are appended after the rows already shown.
            if (page == 1) {
                adapter.setNicknames(results);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                int start = adapter.getItemCount();
                adapter.appendNicknames(results);
                loadMoreAdapter.notifyItemRangeInserted(start, results.size());
            }
        }
    }

    public void showError() {
        // Only a failed first page shows the error view. A failed later page rolls page back, so
        // scrolling again retries that page.
        if (page == 1) {
            loadErrorLayout.setVisibility(View.VISIBLE);
            wifiOffText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onItemClick(NicknameInfo item) {
        Intent intent = new Intent(context, NicknameDetailsActivity.class);
        intent.putExtra("nicknameInfo", item);
        // Request code 1000 pairs with the check in onActivityResult below.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onTextLongClick(String text) {
        showCopyDialog(text);
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        page++;
        presenter.searchNicknames(keyword,page,pageSize);
    }

    @Override
    public void onLike(int nid, int adapterPosition) {
        presenter.reportNickname(nid, adapterPosition);
    }

    @Override
    public void onCollect(int adapterPosition) {
        presenter.deleteNickname(adapterPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes the edited item back over the first row with the same nid and refreshes just that
        // row.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            NicknameInfo item = data.getParcelableExtra("nicknameInfo");
            if (item != null) {
                for (int i=0; i<adapter.getNicknames().size(); i++) {
                    if (item.getNid() == adapter.getNicknames().get(i).getNid()) {
                        adapter.updateNickname(i, item);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        return;
                    }
                }
            }
        }
    }

}
