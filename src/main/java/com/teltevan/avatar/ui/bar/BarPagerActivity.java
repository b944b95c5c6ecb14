package com.teltevan.avatar.ui.bar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.BarPagerActivityBinding;
import com.teltevan.avatar.databinding.IncludeBarPagerHeaderBinding;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.ui.bar.adapter.PostListAdapter;
import com.teltevan.avatar.ui.bar.presenter.BarPagerPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴吧主页: the bar's header, its posts page by page, following it and posting to it.
 */
public class BarPagerActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, PostListAdapter.OnPostClickListener {

    private BarPagerActivityBinding binding;
    private IncludeBarPagerHeaderBinding headerBinding;
    private BarPagerPresenter presenter;
    private PostListAdapter adapter;
    private HeaderAdapter headerAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private UserManager userManager;
    private BarInfo barInfo;
    private List<PostInfo> postList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 15;

    public static void start(Context context, BarInfo barInfo) {
        Intent intent = new Intent(context, BarPagerActivity.class);
        intent.putExtra("barInfo", barInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bar_pager);
        barInfo = getIntent().getParcelableExtra("barInfo");
        userManager = UserManager.getInstance(context);
        TitleBarHelper.with(this, binding.getRoot()).setTitle(barInfo.getBarName());
        binding.tvRight.setText("编辑");
        binding.layoutRight.setVisibility(View.GONE);
        onDataReady();
        loadData();
        binding.loadingView.start();
        presenter.loadBar(barInfo.getId());
    }

    @Override
    protected void initView() {
        presenter = new BarPagerPresenter(this);
    }

    @Override
    protected void onDataReady() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 0, ScreenUtils.dip2px(context, 1), ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new PostListAdapter(context, postList, true, false, this);
        headerAdapter = new HeaderAdapter(adapter);
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_bar_pager_header, null, false);
        headerBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerAdapter.addHeaderView(headerBinding.getRoot());
        loadMoreAdapter = new LoadMoreAdapter(headerAdapter);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        loadMoreAdapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void loadData() {
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.checkLogin()) {
                    // The new post is listed once the release screen returns RESULT_OK.
                    Intent intent = new Intent(context, ReleasePostActivity.class);
                    intent.putExtra("barInfo", barInfo);
                    startActivityForResult(intent, 1001);
                }
            }
        });
        headerBinding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.checkLogin()) {
                    // addFollowBar toggles; the reply is not read, so the header flips at once.
                    barInfo.setIsFollow(barInfo.getIsFollow() > 0 ? 0 : 1);
                    barInfo.setFollowNum(barInfo.getFollowNum() + (barInfo.getIsFollow() > 0 ? 1 : -1));
                    presenter.followBar(barInfo.getId());
                    showFollowState();
                }
            }
        });
        headerBinding.userCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BarUserActivity.start(context, barInfo.getId());
            }
        });
        binding.layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateBarActivity.start(context, barInfo);
            }
        });
    }

    public void showBarInfo(BarInfo bar) {
        barInfo = bar;
        binding.titleText.setText(bar.getBarName());
        if (bar.getId() == -1) {
            headerBinding.iconImage.setImageResource(R.mipmap.ic_launcher);
        } else {
            ImageLoader.loadImageWithPlaceholder(context, headerBinding.iconImage, bar.getIconUrl());
        }
        headerBinding.barNameText.setText(bar.getBarName());
        headerBinding.barDescText.setText(bar.getBarDesc());
        showFollowState();
        // Only the bar's owner may edit it.
        binding.layoutRight.setVisibility(userManager.isLogin() && userManager.isSelf(bar.getUid()) ? View.VISIBLE : View.GONE);
        page = 1;
        presenter.loadBarPosts(bar.getId(), page, pageSize);
    }

    private void showFollowState() {
        headerBinding.userCountText.setText(barInfo.getFollowNum() + "人关注 >");
        headerBinding.followButton.setText(barInfo.getIsFollow() > 0 ? "已关注" : "+ 关注");
    }

    public void showPosts(List<PostInfo> posts) {
        binding.loadingView.stop();
        loadMoreAdapter.setLoadMoreEnabled(posts.size() >= pageSize);
        for (PostInfo post : posts) {
            post.setPostContent(new JsonHelper<PostContent>() {
            }.fromJson(post.getContent()));
        }
        if (page == 1) {
            adapter.setPosts(posts);
        } else {
            adapter.addPosts(posts);
        }
        loadMoreAdapter.notifyDataSetChanged();
    }

    public void showError() {
        binding.loadingView.stop();
        loadMoreAdapter.setLoadMoreEnabled(false);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadBarPosts(barInfo.getId(), page, pageSize);
    }

    @Override
    public void onPostClick(int postId, int position) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("postId", postId);
        // The bar's owner may pin and delete its posts.
        intent.putExtra("barUserId", barInfo.getUid());
        intent.putExtra("position", position);
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1001) {
            page = 1;
            presenter.loadBarPosts(barInfo.getId(), page, pageSize);
        } else if (requestCode == 1002 && data != null) {
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < adapter.getItemCount()) {
                adapter.getPosts().get(position).setPostCommentNum(data.getIntExtra("commentNum", 0));
                // 列表带有一个头部
                loadMoreAdapter.notifyItemChanged(position + 1);
            }
        }
    }
}
