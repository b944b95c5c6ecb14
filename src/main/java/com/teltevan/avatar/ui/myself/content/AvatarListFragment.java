/*
 * Shows a paged list of one user's avatars, either created (type 1) or collected (any other type),
 * loaded through an AvatarRequest built with this fragment in initData. showAvatars takes each
 * returned page and showEmpty a failed one, while onLoadMore advances page before each request.
 * The list, page, userId and type go into the saved state and come back in onCreateView, where a
 * non-empty list marks the fragment as created so no first fetch is made. Edits made on the avatar
 * detail screen return through onActivityResult and replace the row with the same aid.
 */
package com.teltevan.avatar.ui.myself.content;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.HomepageCommonBinding;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.head.AvatarDetailsActivity;
import com.teltevan.avatar.ui.head.adapter.AvatarAdapter;
import com.teltevan.avatar.ui.myself.content.request.AvatarRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for load-more requests from the wrapping adapter and for item, zam and collect taps from
 * AvatarAdapter.
 */
public class AvatarListFragment extends BaseFragment implements LoadMoreAdapter.LoadMoreListener, AvatarAdapter.AvatarActionListener {

    private int userId;
    private int type;

    private HomepageCommonBinding binding;
    //用户管理类
    private UserManager userManager;


    //总数据接口
    private AvatarRequest request;

    private LoadMoreAdapter loadMoreAdapter;
    private AvatarAdapter adapter;

    //分页
    private int page = 1;
    /**
     * Page size sent with every request, and the threshold that decides whether another page is
     * offered.
     */
    private int pageSize = 15;

    //全部数据
    private List<AvatarInfo> avatarInfos = new ArrayList<>();

    /**
     * Fields set here are lost when the system rebuilds the fragment, so onCreateView reads userId
     * and type back from the saved state.
     */
    public static AvatarListFragment newInstance(int userId, int type) {
        AvatarListFragment fragment = new AvatarListFragment();
        fragment.userId = userId;
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Restoring replaces the field defaults with the saved list and page; the saved avatars
        // are kept as they are, with no filtering.
        if (savedInstanceState != null) {
            avatarInfos = savedInstanceState.getParcelableArrayList("avatarInfoList");
            page = savedInstanceState.getInt("page");
            userId = savedInstanceState.getInt("userId");
            type = savedInstanceState.getInt("type");
            if (avatarInfos != null && avatarInfos.size() > 0) {
                isCreated = true;
            } else {
                // An empty or missing saved list falls back to a fresh list at page 1, so the
                // normal first fetch runs.
                avatarInfos = new ArrayList<>();
                page = 1;
            }
        }

        // Layout and list setup happen only for the first view; a later call returns the same
        // rootView untouched.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_homepage_common, container, false);
            rootView = binding.getRoot();

            userManager = UserManager.getInstance(context);

            onFirstVisible();
            onInvisible();
        }

        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {

        if (isVisibleToUser && !isInitialized) {
            if (!isCreated) {
                binding.loadingView.start();
                Integer currentUserId = userManager.getUserId();
                if (type == 1) {
                    // currentUserId is an Integer, and checking null first keeps the unboxing
                    // comparison from failing; a null id gets the author text.
                    if (currentUserId != null && currentUserId == userId) {
                        binding.emptyText.setText("没有发布过相关的内容");
                    } else {
                        binding.emptyText.setText("作者没有发布过相关的内容");
                    }
                    request.loadCreatedAvatars(userId, page, pageSize);
                } else {
                    binding.emptyText.setText("没有收藏过相关的内容");
                    request.loadFavoriteAvatars(userId, page, pageSize);
                }
            }
            // Set even when a restored list skipped the fetch, so later visibility changes do
            // nothing here.
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 1, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));

        adapter = new AvatarAdapter(context, avatarInfos, screenWidth, this);
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
        // Load more stays off until showAvatars receives a full page, unless the restored list
        // already ends with a full page.
        loadMoreAdapter.setLoadMoreEnabled(avatarInfos.size() >= page * pageSize);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void onInvisible() {

        // Retry repeats the request for the current page, which is page 1 whenever showEmpty has
        // shown this view.
        binding.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    request.loadCreatedAvatars(userId, page, pageSize);
                } else {
                    request.loadFavoriteAvatars(userId, page, pageSize);
                }
                binding.retryView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        // Creates the request handed this fragment; the loads in onVisibleChanged, onLoadMore and
        // retry depend on it.
        request = new AvatarRequest(this);
    }

    public void showAvatars(List<AvatarInfo> avatarInfos) {
        binding.loadingView.stop();
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty page turns paging off; the empty text replaces the list only when nothing was
        // loaded yet, at page 1.
        if (avatarInfos.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);

            //没有数据，显示空布局
            if (page == 1) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            }

        } else {

            if (avatarInfos.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }

            // Page 1 replaces the whole list and redraws it; later pages are appended and only the
            // new range is announced, starting at the old item count.
            if (page == 1) {
                adapter.setAvatarInfos(avatarInfos);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                int start = adapter.getItemCount();
                adapter.addAvatarInfos(avatarInfos);
                loadMoreAdapter.notifyItemRangeInserted(start, avatarInfos.size());
            }
        }
    }


    public void showEmpty() {
        binding.loadingView.stop();
        // A failure on page 1 shows the retry view. On later pages the loaded avatars stay
        // visible and the page number goes back so the same page is requested again.
        if (page == 1) {
            binding.retryView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page = page - 1;
        }
    }


    @Override
    public void onLoadMore() {
        // Raised before the request so the request asks for the next page; showEmpty lowers it
        // again on failure.
        page = page + 1;
        if (type == 1) {
            request.loadCreatedAvatars(userId, page, pageSize);
        } else {
            request.loadFavoriteAvatars(userId, page, pageSize);
        }
    }

    @Override
    public void onItemClick(AvatarInfo item) {
        Intent intent = new Intent(context, AvatarDetailsActivity.class);
        intent.putExtra("avatarInfo", item);
        // 1000 ties this launch to the result handling in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onZam(int eid, int type) {
        // Zam and collect taps are passed to the request as they are, with no local change to the
        // row.
        request.addZam(eid, type);
    }

    @Override
    public void onCollect(int avatarId) {
        request.toggleCollect(avatarId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            AvatarInfo avatarInfo = data.getParcelableExtra("avatarInfo");
            if (avatarInfo != null) {

                for (int i = 0; i < adapter.getAvatarInfos().size(); i++) {
                    // Matches on aid, replaces just that row, then returns after the first match.
                    if (avatarInfo.getAid() == adapter.getAvatarInfos().get(i).getAid()) {

                        adapter.replaceAvatarInfo(i, avatarInfo);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (adapter != null && adapter.getAvatarInfos() != null) {
            // These keys mirror the ones read in onCreateView; before the adapter exists, nothing
            // is stored.
            outState.putParcelableArrayList("avatarInfoList", (ArrayList<? extends Parcelable>) adapter.getAvatarInfos());
            outState.putInt("page", page);
            outState.putInt("userId", userId);
            outState.putInt("type", type);

            super.onSaveInstanceState(outState);
        }
    }
}
