/*
 * Shows the bar directory as a hot-bar grid placed as a list header above a paged list of bars
 * with dividers, plus a loading view and a retry view. The first time the fragment becomes
 * visible, it builds the list and header, wires the retry tap and asks BarListPresenter to load.
 * The recycler adapter chain is BarListAdapter inside HeaderAdapter inside LoadMoreAdapter, and
 * that outer wrapper is only attached once showHeaderAndBars runs. showHeaderAndBars, appendBars
 * and showError are the public entry points that update the screen, and the page counter is shared
 * by load-more, retry and these callbacks.
 */
package com.teltevan.avatar.ui.bar;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.BarListFragmentBinding;
import com.teltevan.avatar.databinding.IncludeBarListHeaderBinding;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.bar.adapter.BarGridAdapter;
import com.teltevan.avatar.ui.bar.adapter.BarListAdapter;
import com.teltevan.avatar.ui.bar.presenter.BarListPresenter;
import com.teltevan.avatar.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BarListFragment extends BaseFragment implements LoadMoreAdapter.LoadMoreListener, BarListAdapter.OnBarClickListener {


    private BarListFragmentBinding binding;
    private BarListAdapter adapter;
    private LoadMoreAdapter footerAdapter;
    private BarListPresenter presenter;
    private HeaderAdapter headerAdapterWrapper;
    private IncludeBarListHeaderBinding headerBinding;
    /**
     * The same list is handed to BarListAdapter at construction; the shown code changes rows only
     * through the adapter's setBars and addBars.
     */
    private List<BarInfo> barList = new ArrayList<>();
    private int page = 1;
    /**
     * A page holding at least this many bars keeps load-more on; a shorter page is treated as the
     * last one.
     */
    private int pageSize = 15;
    private TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and rootView is reused, so a recreated view keeps the
        // existing binding and everything set on it.
        if (null == rootView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_bar_list, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void initData() {
        presenter = new BarListPresenter(this);
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Setup and the first load run only on the first visible pass; isInitialized then stops
        // later visibility changes from rebuilding or reloading.
        if (!isVisible || isInitialized) return;
        onFirstVisible();
        // onInvisible installs the retry tap on emptyView, so it must follow onFirstVisible, which
        // looks that view up.
        onInvisible();
        binding.loadingView.start();
        presenter.loadBars();
        isInitialized = true;
    }

    @Override
    protected void onFirstVisible() {
        emptyView = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 0, ScreenUtils.dip2px(context, 1.0F), ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new BarListAdapter(context, barList, this);
        headerAdapterWrapper = new HeaderAdapter<>(adapter);
        // The header is inflated with a null parent, so the next line gives its root explicit
        // full-width, wrap-height layout params.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_bar_list_header, null, false);
        headerBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onInvisible() {
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadBars();
                emptyView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    public void onBarClick(BarInfo barInfo) {
        BarPagerActivity.start(context, barInfo);
    }

    public void showHeaderAndBars(List<BarInfo> bars) {
        binding.loadingView.stop();
        //设置热门吧数据
        BarGridAdapter gridAdapter = new BarGridAdapter(context, bars, ScreenUtils.dip2px(context, 23.5f), ScreenUtils.dip2px(context, 16), 4);
        headerBinding.gridView.setAdapter(gridAdapter);
        // The header is added and footerAdapter created only here, so the list stays empty until
        // this runs, and appendBars depends on footerAdapter already existing.
        headerAdapterWrapper.addHeaderView(headerBinding.getRoot());
        footerAdapter = new LoadMoreAdapter<>(headerAdapterWrapper);
        footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
        footerAdapter.setLoadMoreEnabled(true);
        footerAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(footerAdapter);
    }

    public void appendBars(List<BarInfo> bars) {
        emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (bars.size() == 0) {
            footerAdapter.setLoadMoreEnabled(false);
            footerAdapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            // With pageSize 15, a page of 15 bars keeps load-more enabled and a page of 9 turns it
            // off.
            if (bars.size() >= pageSize)
                footerAdapter.setLoadMoreEnabled(true);
            else
                footerAdapter.setLoadMoreEnabled(false);
            if (page == 1) {
                adapter.setBars(bars);
                footerAdapter.notifyDataSetChanged();
            } else {
                // insertStart is read before addBars, so it is the wrapper's old item count
                // including the header row; with one header and 15 bars, the new page is announced
                // from position 16 onward.
                int insertStart = headerAdapterWrapper.getItemCount();
                adapter.addBars(bars);
                footerAdapter.notifyItemRangeInserted(insertStart, bars.size());
            }
        }
    }

    public void showError() {
        binding.loadingView.stop();
        // Only a first-page failure swaps the list for the retry view; a failure on a later page
        // leaves the rows already shown in place.
        if (page == 1) {
            emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        // The request uses the current value of page, and the counter advances only after it.
        presenter.loadBarsPage(page, pageSize);
        page++;
    }
}
