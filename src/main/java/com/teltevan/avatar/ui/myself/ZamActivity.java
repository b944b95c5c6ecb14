/*
 * Shows a paged list of ZamInfo items in a RecyclerView. ZamAdapter is wrapped in a HeaderAdapter,
 * which holds placeholder views, and then in a LoadMoreAdapter, which adds the footer and calls
 * onLoadMore. onCreate builds this chain and requests page 1 of 15 items. Results come back
 * through showZamList or showLoadError, which both read the shared page field, so they see the
 * page that was last requested.
 */
package com.teltevan.avatar.ui.myself;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.ActivityZamBinding;
import com.teltevan.avatar.model.ZamInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.adapter.ZamAdapter;
import com.teltevan.avatar.ui.myself.social.ZamPresenter;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ZamActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener {
    private ActivityZamBinding binding;
    private ZamAdapter zamAdapter;
    private HeaderAdapter pagedAdapterHolder;
    /**
     * This same list instance is handed to ZamAdapter when the adapter is built.
     */
    private List<ZamInfo> zamList = new ArrayList<>();
    /**
     * page starts at 1. pageSize is both the request size and the size that counts as a full page.
     */
    private int page = 1, pageSize = 15;
    private LoadMoreAdapter wrapperAdapter;
    private ZamPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zam);
        TitleBarHelper.with(this, binding.getRoot()).setTitle(R.string.title_activity_zam);
        // Builds the adapter chain; the presenter used on the next lines must already have been
        // set in initView.
        onDataReady();

        binding.loadingView.start();
        presenter.loadZams(page, pageSize, false);
    }

    @Override
    protected void onDataReady() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        zamAdapter = new ZamAdapter(context, zamList);
        pagedAdapterHolder = new HeaderAdapter(zamAdapter);
        wrapperAdapter = new LoadMoreAdapter(pagedAdapterHolder);
        wrapperAdapter.setLoadMoreView(R.layout.recycleview_footer);
        wrapperAdapter.setOnLoadMoreListener(this);
        // Load-more stays off until a full page has been shown.
        wrapperAdapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(wrapperAdapter);

    }

    @Override
    protected void initView() {
        presenter = new ZamPresenter(this);
    }


    public void showLoadError() {
        binding.loadingView.stop();
        // The error placeholder appears only for the first page. Failures on later pages hide
        // the spinner and step the page back so it is requested again.
        if (page == 1) {
            View loadErrorView = LayoutInflater.from(context).inflate(R.layout.include_load_error, null);
            TextView tvWifiOff = (TextView) loadErrorView.findViewById(R.id.tvWifiOff);
            tvWifiOff.setVisibility(View.VISIBLE);
            // The placeholder is two-thirds of the screen height; on a 1920-pixel-tall screen that
            // is 1280.
            loadErrorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (screenHeight / 1.5)));
            pagedAdapterHolder.addHeaderView(loadErrorView);
            loadErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping removes the placeholder and requests page 1 again, passing true
                    // rather than the false used elsewhere.
                    pagedAdapterHolder.clearHeaderViews();
                    wrapperAdapter.notifyDataSetChanged();
                    presenter.loadZams(page, pageSize, true);
                }
            });
            binding.recyclerView.setAdapter(wrapperAdapter);
        } else {
            // Example: a failure on page 3 steps page back to 2, so the next onLoadMore asks for
            // page 3 again.
            page--;
        }
    }

    public void showZamList(List<ZamInfo> zamInfoList) {
        binding.loadingView.stop();
        // An empty result stops load-more. Only on page 1 does it add a no-data header, sized at
        // screenHeight / 1.2, which is 1600 on a 1920-pixel screen.
        if (zamInfoList.size() == 0) {
            wrapperAdapter.setLoadMoreEnabled(false);
            if (page == 1) {
                View noDataView = LayoutInflater.from(context).inflate(R.layout.include_load_nodata, null);
                noDataView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight / 1.2)));
                pagedAdapterHolder.addHeaderView(noDataView);
                wrapperAdapter.notifyDataSetChanged();
            }
            wrapperAdapter.notifyItemChanged(zamAdapter.getItemCount());
        } else {
            //根据加载的数据的数量动态的设置"加载更多"UI
            if (zamInfoList.size() >= pageSize) {
                wrapperAdapter.setLoadMoreEnabled(true);
            } else {
                wrapperAdapter.setLoadMoreEnabled(false);
            }
            // New items are appended after those already shown, and the wrapper then redraws
            // everything.
            zamAdapter.appendZams(zamInfoList);
            wrapperAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLoadMore() {
        // The page number advances before the request and is rolled back on failure, so later-page
        // failures skip the page-1 placeholder.
        page++;
        presenter.loadZams(page, pageSize, false);
    }


}
