package com.teltevan.avatar.ui.emot;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.teltevan.avatar.databinding.ActivityEmotSearchBinding;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.emot.adapter.EmotAdapter;
import com.teltevan.avatar.ui.emot.presenter.EmotSearchPresenter;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search over emots, written after AvatarSearchActivity's search mode.
 */
public class EmotSearchActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, EmotAdapter.EmotActionListener {

    private ActivityEmotSearchBinding binding;
    private EmotAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;

    private TextView wifiOffView;
    private TextView noDataTextView;
    private LinearLayout layoutNoData;
    private LinearLayout layoutLoadError;

    private EmotSearchPresenter presenter;
    private String keyword;

    private int page = 1;
    private int pageSize = 15;

    private List<EmotInfo> emotList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emot_search);
        binding.toolBarLayout.setVisibility(View.GONE);
        binding.layoutSearch.setVisibility(View.VISIBLE);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        presenter = new EmotSearchPresenter(this);
    }

    @Override
    protected void onDataReady() {
        layoutNoData = (LinearLayout) binding.getRoot().findViewById(R.id.layoutNoData);
        layoutLoadError = (LinearLayout) binding.getRoot().findViewById(R.id.layoutLoadError);
        wifiOffView = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        noDataTextView = (TextView) binding.getRoot().findViewById(R.id.tvNoData);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 1, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new EmotAdapter(context, emotList, screenWidth, this);
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setLoadMoreEnabled(false);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void loadData() {
        wifiOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyword != null) {
                    page = 1;
                    presenter.searchEmots(keyword, page, pageSize);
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
                        presenter.searchEmots(keyword, page, pageSize);
                    } else {
                        ToastUtils.showToast(context, "请输入搜索关键字");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append; an empty page 1 shows the no-data view.
     */
    public void showEmots(List<EmotInfo> list) {
        layoutLoadError.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (list.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
            if (page == 1) {
                noDataTextView.setText("没有找到“" + keyword + "“相关的内容");
                binding.recyclerView.setVisibility(View.GONE);
                noDataTextView.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.VISIBLE);
            }
        } else {
            loadMoreAdapter.setLoadMoreEnabled(list.size() >= pageSize);
            if (page == 1) {
                adapter.replaceEmotList(list);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                int start = adapter.getItemCount();
                adapter.appendEmots(list);
                loadMoreAdapter.notifyItemRangeInserted(start, list.size());
            }
        }
    }

    public void showLoadError() {
        if (page == 1) {
            layoutLoadError.setVisibility(View.VISIBLE);
            wifiOffView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.searchEmots(keyword, page, pageSize);
    }

    @Override
    public void onEmotClick(EmotInfo info) {
        Intent intent = new Intent(context, EmotDetailsActivity.class);
        intent.putExtra("emotInfo", info);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onImageClick(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(context, PicsActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onZamClick(int emotId, int authorId) {
        presenter.collectEmot(emotId, authorId);
    }

    @Override
    public void onCollectClick(int emotId) {
        presenter.praiseEmot(emotId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            EmotInfo emotInfo = data.getParcelableExtra("emotInfo");
            if (emotInfo != null) {
                for (int i = 0; i < adapter.getEmotList().size(); i++) {
                    if (emotInfo.getEid() == adapter.getEmotList().get(i).getEid()) {
                        adapter.updateEmot(i, emotInfo);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
            }
        }
    }
}
