package com.teltevan.avatar.ui.autograph;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.teltevan.avatar.databinding.ActivityAutographSearchBinding;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.ui.autograph.adapter.AutographAdapter;
import com.teltevan.avatar.ui.autograph.presenter.AutographSearchPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for autographs, opened from AutographActivity. Page 1 replaces the list, later
 * pages append.
 */
public class AutographSearchActivity extends BaseActivity
        implements LoadMoreAdapter.LoadMoreListener, AutographAdapter.AutographActionListener {

    private ActivityAutographSearchBinding binding;
    private TextView wifiOffText;
    private TextView noDataText;
    private LinearLayout noDataLayout;
    private LinearLayout loadErrorLayout;

    private AutographAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private String keyword;
    private int page = 1;
    private int pageSize = 15;
    private List<AutographInfo> autographs = new ArrayList<>();
    private AutographSearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_autograph_search);
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        presenter = new AutographSearchPresenter(this);
    }

    @Override
    protected void onDataReady() {
        noDataLayout = (LinearLayout) findViewById(R.id.layoutNoData);
        loadErrorLayout = (LinearLayout) findViewById(R.id.layoutLoadError);
        wifiOffText = (TextView) findViewById(R.id.tvWifiOff);
        noDataText = (TextView) findViewById(R.id.tvNoData);

        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new AutographAdapter(context, autographs, screenWidth, this);
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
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
                page = 1;
                wifiOffText.setVisibility(View.GONE);
                presenter.searchAutographs(keyword, page, pageSize);
            }
        });
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(context, binding.searchInput);
                    if (!binding.searchInput.getText().toString().trim().isEmpty()) {
                        keyword = binding.searchInput.getText().toString().trim();
                        page = 1;
                        presenter.searchAutographs(keyword, page, pageSize);
                    } else {
                        ToastUtils.showToast(context, "请输入搜索关键字");
                    }
                }
                return false;
            }
        });
    }

    public void showResults(List<AutographInfo> results) {
        wifiOffText.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (results.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
            if (page == 1) {
                noDataText.setText("没有找到“" + keyword + "”相关的内容");
                binding.recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            loadMoreAdapter.setLoadMoreEnabled(results.size() >= pageSize);
            if (page == 1) {
                adapter.setAutographs(results);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                adapter.addAutographs(results);
                loadMoreAdapter.notifyItemRangeInserted(adapter.getItemCount() - results.size(), results.size());
            }
        }
    }

    public void showError() {
        // Only a first-page failure replaces the list with the retry text.
        if (page == 1) {
            loadErrorLayout.setVisibility(View.VISIBLE);
            wifiOffText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.searchAutographs(keyword, page, pageSize);
    }

    @Override
    public void onItemClick(AutographInfo autographInfo) {
        Intent intent = new Intent(context, AutographDetailsActivity.class);
        intent.putExtra("autographInfo", autographInfo);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onImageClick(String imageUrl) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(imageUrl);
        Intent intent = new Intent(context, PicsActivity.class);
        intent.putStringArrayListExtra("urls", photos);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onLikeClick(int aid, int uid) {
        presenter.likeAutograph(aid, uid);
    }

    @Override
    public void onCollectClick(int aid) {
        presenter.collectAutograph(aid);
    }

    @Override
    public void onUserClick(String content) {
        showCopyDialog(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            AutographInfo item = data.getParcelableExtra("autographInfo");
            if (item != null) {
                for (int i = 0; i < adapter.getAutographs().size(); i++) {
                    if (item.getAid() == adapter.getAutographs().get(i).getAid()) {
                        adapter.replaceAutograph(i, item);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        return;
                    }
                }
            }
        }
    }
}
