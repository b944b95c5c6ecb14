package com.teltevan.avatar.ui.myself;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.SearchListBinding;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.adapter.FollowAdapter;
import com.teltevan.avatar.ui.myself.social.AiTePresenter;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the user to mention (@): the signed-in user's list, paged, with a search box. A tapped row
 * goes back to the caller as the "userFollow" extra.
 */
public class AiTeActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, FollowAdapter.OnFollowClickListener {
    private SearchListBinding binding;
    private AiTePresenter presenter;
    private FollowAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private TextView errorView;
    private int page = 1, pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ai_te);
        TitleBarHelper.with(this, binding.getRoot()).setTitle(R.string.title_activity_ai_te);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new FollowAdapter(context, new ArrayList<UserFollow>(), this);
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        loadMoreAdapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        errorView = (TextView) findViewById(R.id.tvWifiOff);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                binding.loadingView.start();
                presenter.loadFollowers(page, pageSize);
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        binding.loadingView.start();
        presenter.loadFollowers(page, pageSize);
    }

    @Override
    protected void initView() {
        presenter = new AiTePresenter(this);
    }

    /**
     * An empty box brings the paged list back from page 1.
     */
    private void search() {
        String text = binding.etSearch.getText().toString().trim();
        if (text.isEmpty()) {
            page = 1;
            presenter.loadFollowers(page, pageSize);
        } else {
            presenter.searchFollowers(text);
        }
    }

    public void showFollowers(List<UserFollow> users) {
        binding.loadingView.stop();
        loadMoreAdapter.setLoadMoreEnabled(users.size() >= pageSize);
        if (page == 1) {
            adapter.setFollows(users);
        } else {
            adapter.appendFollows(users);
        }
        loadMoreAdapter.notifyDataSetChanged();
    }

    public void showSearchResults(List<UserFollow> users) {
        if (users.isEmpty()) {
            ToastUtils.showToast(context, "没有找到该用户");
        }
        loadMoreAdapter.setLoadMoreEnabled(false);
        adapter.setFollows(users);
        loadMoreAdapter.notifyDataSetChanged();
    }

    public void showLoadError() {
        binding.loadingView.stop();
        if (page == 1) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadFollowers(page, pageSize);
    }

    @Override
    public void onFollowClick(UserFollow userFollow) {
        setResult(RESULT_OK, new Intent().putExtra("userFollow", userFollow));
        finish();
    }
}
