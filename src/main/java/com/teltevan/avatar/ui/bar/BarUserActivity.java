package com.teltevan.avatar.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.ActivityBarUserBinding;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.ui.bar.adapter.UserFollowAdapter;
import com.teltevan.avatar.ui.bar.presenter.BarUserPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 吧成员: the users who follow one bar, page by page. A row opens the user's homepage.
 */
public class BarUserActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener {

    private ActivityBarUserBinding binding;
    private BarUserPresenter presenter;
    private UserFollowAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private List<UserFollow> users = new ArrayList<>();
    private int barId;
    private int page = 1;
    private int pageSize = 15;

    public static void start(Context context, int barId) {
        Intent intent = new Intent(context, BarUserActivity.class);
        intent.putExtra("barId", barId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bar_user);
        TitleBarHelper.with(this, binding.getRoot()).setTitle("吧成员");
        barId = getIntent().getIntExtra("barId", -1);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 0, ScreenUtils.dip2px(context, 1), ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new UserFollowAdapter(context, users);
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        loadMoreAdapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        binding.loadingView.start();
        presenter.loadBarUsers(barId, page, pageSize);
    }

    @Override
    protected void initView() {
        presenter = new BarUserPresenter(this);
    }

    public void showUsers(List<UserFollow> result) {
        binding.loadingView.stop();
        loadMoreAdapter.setLoadMoreEnabled(result.size() >= pageSize);
        if (page == 1) {
            adapter.setUsers(result);
        } else {
            adapter.addUsers(result);
        }
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        page++;
        binding.loadingView.start();
        presenter.loadBarUsers(barId, page, pageSize);
    }
}
