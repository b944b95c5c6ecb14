/*
 * Shows the bars the signed-in user follows, with pull-to-refresh, load-more paging and a login
 * prompt when nobody is signed in. onFirstVisible is the single setup path: with a user, it
 * rebuilds the adapters and requests page 1 from UserBarsPresenter; without one, it disables
 * refresh and turns the empty view into a link to the login screen. onResume reruns that setup
 * whenever the cached user no longer matches UserManager's login state. showBars and showError
 * update the screen, and page is shared between refresh, load-more, retry and those callbacks.
 */
package com.teltevan.avatar.ui.bar;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.FmFollowBarBinding;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.auth.SelectLoginActivity;
import com.teltevan.avatar.ui.bar.adapter.BarListAdapter;
import com.teltevan.avatar.ui.bar.presenter.UserBarsPresenter;
import com.teltevan.avatar.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowBarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreAdapter.LoadMoreListener, BarListAdapter.OnBarClickListener {


    private FmFollowBarBinding binding;
    private LoadMoreAdapter footerAdapter;
    private BarListAdapter adapter;
    private UserBarsPresenter presenter;
    private UserManager userManager;
    private UserInfo user;
    private List<BarInfo> barList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 15;
    private TextView emptyView;
    private ListDividerDecoration divider;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_follow_bar, container, false);
            rootView = binding.getRoot();
            // userManager and the user snapshot are taken once, together with the view; onResume
            // compares this snapshot with the current login state.
            userManager = UserManager.getInstance(context);
            user = userManager.getUserInfo();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Only the first visible pass sets up the screen; later changes in login state are handled
        // by onResume instead.
        if (!isVisible || isInitialized) return;
        onFirstVisible();
        isInitialized = true;
    }

    @Override
    protected void onFirstVisible() {
        emptyView = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        if (user != null) {
            emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            int[] colors = getResources().getIntArray(R.array.gplus_colors);
            binding.swipeRefreshLayout.setColorSchemeColors(colors);
            binding.swipeRefreshLayout.setOnRefreshListener(this);
            binding.swipeRefreshLayout.setEnabled(true);
            binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
            // onFirstVisible can run again from onResume, so the divider is created and added only
            // once; adding it on every call would stack decorations.
            if (divider == null) {
                divider = new ListDividerDecoration(context, 0, ScreenUtils.dip2px(context, 1.0F), ContextCompat.getColor(context, R.color.bg_color));
                binding.recyclerView.addItemDecoration(divider);
            }
            // A fresh adapter pair is built on each setup, and load-more starts off until showBars
            // receives a full page.
            adapter = new BarListAdapter(context, barList, this);
            footerAdapter = new LoadMoreAdapter<>(adapter);
            footerAdapter.setLoadMoreEnabled(false);
            footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
            footerAdapter.setOnLoadMoreListener(this);
            binding.recyclerView.setAdapter(footerAdapter);
            binding.loadingView.start();
            page = 1;
            presenter.loadUserBars(user.getId(), page, pageSize);
        } else {
            // The refresh listener is removed and swiping disabled in this branch, because
            // onRefresh reads user.getId() and user is null here.
            binding.swipeRefreshLayout.setOnRefreshListener(null);
            binding.swipeRefreshLayout.setEnabled(false);
            binding.loadingView.stop();
            emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            emptyView.setText("请先点击登录");
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectLoginActivity.class);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new login fetches the user and rebuilds the list, and a logout clears the user and
        // shows the login prompt; when the state is unchanged, nothing is redone.
        if (user == null && userManager.isLogin()) {
            user = userManager.getUserInfo();
            onFirstVisible();
        } else if (user != null && !userManager.isLogin()) {
            user = null;
            onFirstVisible();
        }
    }

    @Override
    protected void initData() {
        presenter = new UserBarsPresenter(this);
    }

    public void showBars(List<BarInfo> bars) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingView.stop();
        emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (bars.size() == 0) {
            footerAdapter.setLoadMoreEnabled(false);
            footerAdapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            // The same full-page rule applies: 15 bars keep load-more on, and fewer turn it off.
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
                // gives the first new position: 15 old plus 15 new gives 30 - 15 = 15.
                footerAdapter.notifyItemRangeInserted(adapter.getItemCount() - bars.size(), bars.size());
            }
        }
    }

    public void showError() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingView.stop();
        // A first-page failure shows the retry view, and its tap reloads page 1 for the current
        // user.
        if (page == 1) {
            emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    presenter.loadUserBars(user.getId(), page, pageSize);
                    emptyView.setVisibility(View.GONE);
                    binding.loadingView.start();
                }
            });
        } else {
            // A failed later page rolls the counter back, because onLoadMore advanced it before
            // requesting; if page 3 fails, page returns to 2 and the next load-more asks for 3
            // again.
            page--;
        }
    }


    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, so it holds the page just asked for, and
        // showError can undo that step.
        page++;
        presenter.loadUserBars(user.getId(), page, pageSize);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and showBars then replaces all rows through setBars.
        page = 1;
        presenter.loadUserBars(user.getId(), page, pageSize);
    }

    @Override
    public void onBarClick(BarInfo barInfo) {
        BarPagerActivity.start(context, barInfo);
    }
}
