/*
 * Searches bars by keyword and shows the results as a paged list with load-more and a retry or
 * not-found view. onCreate inflates the layout, then onDataReady builds the list and finds the
 * empty view, and loadData wires the cancel button, the keyboard search action and the retry tap
 * on that view. Each search or retry resets page to 1 and calls SearchBarPresenter.searchBars.
 * showResults and showEmpty update the screen with the outcome, and load-more advances page for
 * the same keyword.
 */
package com.teltevan.avatar.ui.bar;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.ActivitySearchBarBinding;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.bar.adapter.BarListAdapter;
import com.teltevan.avatar.ui.bar.presenter.SearchBarPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchBarActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, BarListAdapter.OnBarClickListener {


    private ActivitySearchBarBinding binding;
    private BarListAdapter adapter;
    private LoadMoreAdapter footerAdapter;
    private SearchBarPresenter presenter;
    private List<BarInfo> barList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 15;
    private TextView emptyView;
    private String keyword;
    /**
     * This listener is kept so showEmpty can restore the retry tap after showResults has removed
     * it for a no-results page.
     */
    private View.OnClickListener retryListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_bar);
        // The order matters: loadData sets a listener on emptyView, which onDataReady looks up.
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        presenter = new SearchBarPresenter(this);
    }

    @Override
    protected void onDataReady() {
        emptyView = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 0, ScreenUtils.dip2px(context, 1.0F), ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new BarListAdapter(context, barList, this);
        footerAdapter = new LoadMoreAdapter<>(adapter);
        footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
        // Load-more stays off until a search returns a full page.
        footerAdapter.setLoadMoreEnabled(false);
        footerAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(footerAdapter);
    }

    @Override
    protected void loadData() {
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//修改回车键功能
                    // Hiding the keyboard is best effort; any exception is swallowed, so the
                    // search still runs.
                    try {
                        /*隐藏软键盘*/
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    if (binding.etSearch.getText().toString().trim().isEmpty()){
                        ToastUtils.showToast(context, "请输入关键字");
                    } else {
                        // The trimmed keyword is stored for retry and load-more to reuse; a blank
                        // entry only shows a toast and leaves the previous keyword and page
                        // untouched.
                        keyword = binding.etSearch.getText().toString().trim();
                        page = 1;
                        presenter.searchBars(keyword, page, pageSize);
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry repeats the last stored keyword from page 1.
                page = 1;
                emptyView.setVisibility(View.GONE);
                presenter.searchBars(keyword, page, pageSize);
            }
        };
        emptyView.setOnClickListener(retryListener);
    }

    public void showResults(List<BarInfo> bars) {
        emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (bars.size() == 0) {
            footerAdapter.setLoadMoreEnabled(false);
            footerAdapter.notifyItemChanged(adapter.getItemCount());
            // A first page with no bars shows a not-found message naming the keyword and removes
            // the tap listener, so tapping the message does not repeat a search that found
            // nothing.
            if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setOnClickListener(null);
                binding.recyclerView.setVisibility(View.GONE);
                emptyView.setText("没有找到“"+keyword+"“相关的贴吧");
            }
        } else {
            // With pageSize 15, a page of 15 results keeps load-more on, and a page of 7 turns it
            // off.
            if (bars.size() >= pageSize)
                footerAdapter.setLoadMoreEnabled(true);
            else
                footerAdapter.setLoadMoreEnabled(false);
            if (page == 1) {
                adapter.setBars(bars);
                footerAdapter.notifyDataSetChanged();
            } else {
                adapter.addBars(bars);
                // After addBars, the count includes the new rows, so subtracting this batch size
                // gives the first inserted position: 15 old plus 15 new gives 30 - 15 = 15.
                footerAdapter.notifyItemRangeInserted(adapter.getItemCount() - bars.size(), bars.size());
            }
        }
    }

    @Override
    public void onBarClick(BarInfo barInfo) {
        BarPagerActivity.start(context, barInfo);
    }

    public void showEmpty() {
        // A first-page failure brings back the retry view with retryListener. A later-page failure
        // steps page back, so the next load-more requests the same page again; if page 3 fails,
        // page drops to 2 and the next request asks for 3.
        if (page == 1) {
            emptyView.setOnClickListener(retryListener);
            emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        // page is advanced first: the search itself already loaded page 1.
        page++;
        presenter.searchBars(keyword, page, pageSize);
    }
}
