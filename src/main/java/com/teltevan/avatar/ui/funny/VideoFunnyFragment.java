/*
 * Shows a paged two-column staggered grid of video funny items of one type, without ads. It
 * follows the same lifecycle and paging scheme as the text list. On first visibility it builds the
 * grid and requests page 1, showData replaces the list on page 1 and appends otherwise, onLoadMore
 * advances page, and showNetworkError either shows the offline hint or rolls page back. A tapped
 * item opens a detail screen, and the returned item replaces the row with the same fid.
 */
package com.teltevan.avatar.ui.funny;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.MyStaggeredGridLayoutManager;
import com.teltevan.avatar.common.SpaceItemDecoration;
import com.teltevan.avatar.databinding.CommonFunnyFragmentBinding;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.funny.adapter.VideoFunnyAdapter;
import com.teltevan.avatar.ui.funny.presenter.FunnyTypeListPresenter;

import java.util.ArrayList;
import java.util.List;

public class VideoFunnyFragment extends BaseFragment implements LoadMoreAdapter.LoadMoreListener,
        VideoFunnyAdapter.VideoFunnyClickListener {

    private TextView offlineHint;

    private int type;
    /**
     * One-based page last requested. page == 1 makes showData replace the whole list; any other
     * value makes it append.
     */
    private int page = 1;
    private int pageSize = 15;
    private List<FunnyInfo> funnyList = new ArrayList<>();

    private CommonFunnyFragmentBinding binding;
    private FunnyTypeListPresenter presenter;

    private LoadMoreAdapter loadMoreAdapter;
    private VideoFunnyAdapter adapter;

    /**
     * Keeps type in the arguments Bundle as well as the field, so a recreated fragment can still
     * read it in onCreateView.
     */
    public static VideoFunnyFragment newInstance(int type) {
        VideoFunnyFragment fragment = new VideoFunnyFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        // The view is inflated once and reused, so the grid and its adapters persist across
        // onCreateView calls.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_common_funny, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Runs only on the first visible transition. isInitialized blocks reloads on later ones,
        // and presenter must already exist from initData.
        if (isVisible && !isInitialized) {
            onFirstVisible();
            // Used here to attach the retry listener to the offline hint found in onFirstVisible.
            onInvisible();
            binding.loadingView.start();
            presenter.loadFunnyList(type, page, pageSize);
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        offlineHint = binding.getRoot().findViewById(R.id.tvWifiOff);
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // fill gaps after a scroll.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(context, 2)));
        binding.recyclerView.setHasFixedSize(true);
        adapter = new VideoFunnyAdapter(context, funnyList, this);
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
        // Load-more stays off until a page arrives that is at least pageSize long.
        loadMoreAdapter.setLoadMoreEnabled(false);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);

    }

    @Override
    protected void onInvisible() {
        offlineHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-requests the current page, which a failed later load has already rolled back.
                presenter.loadFunnyList(type, page, pageSize);
                offlineHint.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new FunnyTypeListPresenter(this);
    }

    public void showData(List<FunnyInfo> funnyList) {
        binding.loadingView.stop();
        offlineHint.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty reply turns off load-more and rebinds the row at the adapter's last index so
        // the footer is refreshed.
        if (funnyList.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            // A full page (15 or more items) suggests more may follow, so the footer and load-more
            // callback are enabled. A shorter page disables them.
            if (funnyList.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }

            if (page == 1) {
                adapter.setFunnyList(funnyList);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                adapter.addFunnyList(funnyList);
                // The appended items are the last funnyList.size() rows. Example: 30 rows after
                // adding 15 means rows 15 through 29 are announced.
                loadMoreAdapter.notifyItemRangeInserted(adapter.getItemCount() - funnyList.size(), funnyList.size());
            }
        }
    }

    public void showNetworkError() {
        binding.loadingView.stop();
        // On page 1 the grid is hidden behind the offline hint. Otherwise the page number goes
        // back by one, so the next load-more retries the failed page.
        if (page == 1) {
            offlineHint.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so showData treats the reply as an append.
        page++;
        presenter.loadFunnyList(type, page, pageSize);
    }

    @Override
    public void onItemClick(FunnyInfo funnyInfo) {
        Intent intent = new Intent(context, VideoFunnyDetailsActivity.class);
        intent.putExtra("funnyInfo", funnyInfo);
        // Uses request code 1000, the value onActivityResult matches, when a hosting activity is
        // available.
        if (activity != null) {
            activity.startActivityForResult(intent, 1000);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the first row whose fid matches the returned item and redraws only that row.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            FunnyInfo funny = data.getParcelableExtra("funnyInfo");
            if (funny == null) {
                return;
            }
            for (int i = 0; i < adapter.getFunnyList().size(); i++) {
                if (funny.getFid() == adapter.getFunnyList().get(i).getFid()) {
                    adapter.updateFunny(i, funny);
                    loadMoreAdapter.notifyItemRangeChanged(i, 1);
                    return;
                }
            }
        }
    }
}
