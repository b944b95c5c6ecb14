/*
 * Shows a paged list of avatars, either for one label passed as the "label" intent extra or for a
 * keyword typed into the search bar. onCreate picks the mode, onDataReady builds the RecyclerView
 * with an AvatarAdapter wrapped in a LoadMoreAdapter, and loadData wires the retry and search-key
 * listeners. The presenter fetches pages and reports back through showSearchResult or
 * showLoadError. Both callbacks read the shared page counter to decide whether to replace the
 * list, append to it or roll the counter back. Tapping an item opens AvatarDetailsActivity, and
 * the AvatarInfo it returns replaces the matching row.
 */
package com.teltevan.avatar.ui.head;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.AvatarSearchActivityBinding;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.head.adapter.AvatarAdapter;
import com.teltevan.avatar.ui.head.presenter.AvatarSearchPresenter;
import com.teltevan.avatar.util.KeyboardUtils;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签类、搜索结果页复用此Activity
 */

public class AvatarSearchActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, AvatarAdapter.AvatarActionListener {

    private AvatarSearchActivityBinding binding;
    private AvatarAdapter adapter;
    /**
     * Screen width in pixels, read once in onDataReady and handed to the adapter.
     */
    private int screenWidth2;
    private LoadMoreAdapter loadMoreAdapter;

    private TextView wifiOffView;
    private TextView noDataTextView;
    private LinearLayout layoutNoData;
    private LinearLayout layoutLoadError;

    private AvatarSearchPresenter presenter;
    /**
     * A non-null label selects label mode; keyword is set only in search mode, and only after a
     * non-blank search is submitted.
     */
    private String label;
    private String keyword;

    /**
     * 1-based page index shared by every request and callback: reset to 1 for a new query, raised
     * by onLoadMore, and lowered again when a later page fails.
     */
    private int page = 1;
    private int pageSize = 15;

    private List<AvatarInfo> avatarList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_avatar_search);

        // A null extra makes the screen a search page: the toolbar is hidden and the cancel button
        // simply closes the activity.
        label = getIntent().getStringExtra("label");
        if (label != null) {
            binding.toolBarLayout.setVisibility(View.VISIBLE);
            binding.layoutSearch.setVisibility(View.GONE);
            TitleBarHelper.with(this, binding.getRoot()).setTitle(label);
        } else {
            binding.toolBarLayout.setVisibility(View.GONE);
            binding.layoutSearch.setVisibility(View.VISIBLE);
            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // onDataReady has to run first, because loadData attaches a listener to wifiOffView, which
        // onDataReady looks up.
        onDataReady();
        loadData();
    }

    @Override
    protected void onDataReady() {
        layoutNoData = (LinearLayout)binding.getRoot().findViewById(R.id.layoutNoData);
        layoutLoadError = (LinearLayout)binding.getRoot().findViewById(R.id.layoutLoadError);
        wifiOffView = (TextView)binding.getRoot().findViewById(R.id.tvWifiOff);
        noDataTextView = (TextView)binding.getRoot().findViewById(R.id.tvNoData);
        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        screenWidth2 = dm2.widthPixels;
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 1, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new AvatarAdapter(context, avatarList, screenWidth2, this);
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        // Load-more starts off; showSearchResult switches it on only once a full page arrives.
        loadMoreAdapter.setLoadMoreEnabled(false);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        // Label mode fetches page 1 right away; search mode waits for the user to submit a
        // keyword.
        if (label != null) {
            presenter.loadAvatarsByLabel(label, page, pageSize);
        }
    }

    @Override
    protected void loadData() {
        wifiOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry always restarts from page 1 with the current label or keyword; if neither
                // is set, no request is sent and only the retry view is hidden.
                if (label != null) {
                    page = 1;
                    presenter.loadAvatarsByLabel(label, page, pageSize);
                } else if (keyword != null) {
                    page = 1;
                    presenter.searchAvatars(keyword, page, pageSize);
                }
                wifiOffView.setVisibility(View.GONE);
            }
        });

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(context, binding.etSearch);
                    if (!binding.etSearch.getText().toString().trim().isEmpty()) {
                        keyword = binding.etSearch.getText().toString().trim();
                        page = 1;
                        presenter.searchAvatars(keyword, page, pageSize);
                    } else {
                        ToastUtils.showToast(context, "请输入搜索关键字");
                    }
                }
                // Returning false leaves the action unconsumed, so the IME still applies its
                // default handling.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new AvatarSearchPresenter(this);
    }

    public void showSearchResult(List<AvatarInfo> searchList) {
        wifiOffView.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.GONE);
        layoutLoadError.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty page ends paging, but the empty state is shown only when it is page 1; the
        // message names the label or, in search mode, the keyword.
        if (searchList.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
            if (page == 1) {
                noDataTextView.setText("没有找到“" + (label != null ? label : keyword) + "“相关的内容");
                wifiOffView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                noDataTextView.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.VISIBLE);
                layoutLoadError.setVisibility(View.GONE);
            }
        } else {
            // A full page means more may follow: with pageSize 15, a page of 15 enables load-more,
            // while a page of 9 disables it.
            if (searchList.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            // Page 1 replaces the whole list, for instance after a new search. Later pages are
            // appended, and only the inserted range is notified, starting at the old item count
            // (15 items plus 15 new ones gives positions 15 to 29).
            if (page == 1) {
                adapter.setAvatarInfos(searchList);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                int start = adapter.getItemCount();
                adapter.addAvatarInfos(searchList);
                loadMoreAdapter.notifyItemRangeInserted(start, searchList.size());
            }
        }
    }

    public void showLoadError() {
        // A failed first page swaps the list for the error layout and its retry view. A failed
        // later page only undoes the increment from onLoadMore, so the next load-more asks for the
        // same page again.
        if (page == 1) {
            layoutLoadError.setVisibility(View.VISIBLE);
            wifiOffView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onItemClick(AvatarInfo avatarInfo) {
        Intent intent = new Intent(context, AvatarDetailsActivity.class);
        intent.putExtra("avatarInfo", avatarInfo);
        // Request code 1000 ties the returned result back to onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onLoadMore() {
        page++;
        if (label != null) {
            presenter.loadAvatarsByLabel(label, page, pageSize);
        } else {
            // Any state other than label mode searches with keyword, which is set by the time a
            // search result has enabled load-more.
            presenter.searchAvatars(keyword, page, pageSize);
        }
    }

    @Override
    public void onZam(int aid, int opt) {
        presenter.addFavorite(aid, opt);
    }

    @Override
    public void onCollect(int aid) {
        presenter.removeFavorite(aid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the returned avatar by aid and replaces only the first match; index i is used
        // directly as the position in the wrapping adapter.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            AvatarInfo avatarInfo = data.getParcelableExtra("avatarInfo");
            if (avatarInfo != null) {
                for (int i = 0; i < adapter.getAvatarInfos().size(); i++) {
                    if (avatarInfo.getAid() == adapter.getAvatarInfos().get(i).getAid()) {
                        adapter.replaceAvatarInfo(i, avatarInfo);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
            }
        }
    }
}
