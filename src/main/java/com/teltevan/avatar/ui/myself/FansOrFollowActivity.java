package com.teltevan.avatar.ui.myself;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.ActivityFansOrFollowBinding;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.adapter.FansAdapter;
import com.teltevan.avatar.ui.myself.social.FansOrFollowPresenter;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's fans (a) or follows (b), paged; each row follows or unfollows that user and opens their
 * homepage. A null nickname means the signed-in user's own lists.
 */
public class FansOrFollowActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, FansAdapter.OnFollowToggleListener {
    private ActivityFansOrFollowBinding binding;
    private FansOrFollowPresenter presenter;
    private FansAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private TextView errorView;
    private boolean fans;
    private int userId, page = 1, pageSize = 15;

    /**
     * 粉丝
     */
    public static void startFans(Context context, int userId, String nickname) {
        start(context, userId, nickname, true);
    }

    /**
     * 关注
     */
    public static void startFollows(Context context, int userId, String nickname) {
        start(context, userId, nickname, false);
    }

    private static void start(Context context, int userId, String nickname, boolean fans) {
        Intent intent = new Intent(context, FansOrFollowActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("fans", fans);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fans_or_follow);
        userId = getIntent().getIntExtra("userId", 0);
        fans = getIntent().getBooleanExtra("fans", true);
        String nickname = getIntent().getStringExtra("nickname");
        String title = getString(fans ? R.string.title_activity_fans : R.string.title_activity_follow);
        TitleBarHelper.with(this, binding.getRoot()).setTitle(nickname == null ? title : nickname + "的" + title);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new FansAdapter(context, new ArrayList<UserFollow>(), this);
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
                load();
            }
        });
        binding.loadingView.start();
        load();
    }

    @Override
    protected void initView() {
        presenter = new FansOrFollowPresenter(this);
    }

    private void load() {
        if (fans) {
            presenter.loadFans(userId, page, pageSize);
        } else {
            presenter.loadFollows(userId, page, pageSize);
        }
    }

    public void showUsers(List<UserFollow> users) {
        binding.loadingView.stop();
        loadMoreAdapter.setLoadMoreEnabled(users.size() >= pageSize);
        if (page == 1) {
            adapter.setFollows(users);
        } else {
            adapter.appendFollows(users);
        }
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
        load();
    }

    @Override
    public void onFollowToggle(int uid) {
        presenter.followUser(uid);
    }
}
