/*
 * Lists a user's emots page by page, the created ones when type is 1 and the collected ones
 * otherwise, with an EmotRequest doing the loading for this fragment. showEmots handles each
 * returned page and showEmpty a failed load; page is raised in onLoadMore before asking and
 * lowered again on failure. Saved state holds the shown list, page, userId and type, and
 * onCreateView uses a non-empty saved list to skip the first fetch. Returning from
 * EmotDetailsActivity updates the row whose eid matches.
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
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.emot.EmotDetailsActivity;
import com.teltevan.avatar.ui.emot.adapter.EmotAdapter;
import com.teltevan.avatar.ui.myself.content.request.EmotRequest;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives load-more calls from the wrapping adapter and emot, image, zam and collect taps from
 * EmotAdapter.
 */
public class EmotListFragment extends BaseFragment implements LoadMoreAdapter.LoadMoreListener, EmotAdapter.EmotActionListener {

    private int userId;
    /**
     * 1 means created emots; every other value means collected ones, for both the first fetch and
     * later pages.
     */
    private int type;

    private HomepageCommonBinding binding;
    //用户管理类
    private UserManager userManager;


    //总数据接口
    private EmotRequest request;

    private LoadMoreAdapter loadMoreAdapter;
    private EmotAdapter adapter;

    //分页
    private int page = 1;
    /**
     * showEmots reads a page shorter than this as the end of the list.
     */
    private int pageSize = 15;

    //全部数据
    private List<EmotInfo> emotInfos = new ArrayList<>();


    /**
     * Because userId and type are plain fields, a rebuilt fragment recovers them only from the
     * saved state in onCreateView.
     */
    public static EmotListFragment newInstance(int userId, int type) {
        EmotListFragment fragment = new EmotListFragment();
        fragment.userId = userId;
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The saved list is taken as it is, and a non-empty one counts as already loaded.
        if (savedInstanceState != null) {
            emotInfos = savedInstanceState.getParcelableArrayList("emotInfoList");
            page = savedInstanceState.getInt("page");
            userId = savedInstanceState.getInt("userId");
            type = savedInstanceState.getInt("type");
            if (emotInfos != null && emotInfos.size() > 0) {
                isCreated = true;
            } else {
                // No saved items means starting over at page 1 with an empty list.
                emotInfos = new ArrayList<>();
                page = 1;
            }
        }

        // Only the first view creation inflates and wires the list; afterwards the kept rootView
        // is returned.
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

        // The first time the page is visible, this starts the fetch unless a restored list is
        // already there; isInitialized keeps it from repeating.
        if (isVisibleToUser && !isInitialized) {
            if (!isCreated) {
                binding.loadingView.start();
                Integer currentUserId = userManager.getUserId();
                if (type == 1) {
                    // The own-content text needs a non-null current id equal to userId; null is
                    // checked before the unboxed compare.
                    if (currentUserId != null && currentUserId == userId) {
                        binding.emptyText.setText("没有发布过相关的内容");
                    } else {
                        binding.emptyText.setText("作者没有发布过相关的内容");
                    }
                    request.loadCreatedEmots(userId, page, pageSize);
                } else {
                    binding.emptyText.setText("没有收藏过相关的内容");
                    request.loadFavoriteEmots(userId, page, pageSize);
                }
            }
            isInitialized = true;
        }

    }

    @Override
    protected void onFirstVisible() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 1, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));

        adapter = new EmotAdapter(context, emotInfos, screenWidth, this);
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
        // Load more stays off until showEmots receives a full page, unless the restored list
        // already ends with a full page.
        loadMoreAdapter.setLoadMoreEnabled(emotInfos.size() >= page * pageSize);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void onInvisible() {
        // Retry asks for the current page again, hides itself and restarts the spinner; the result
        // then arrives at showEmots or showEmpty.
        binding.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    request.loadCreatedEmots(userId, page, pageSize);
                } else {
                    request.loadFavoriteEmots(userId, page, pageSize);
                }
                binding.retryView.setVisibility(View.GONE);
                binding.loadingView.start();

            }
        });
    }

    @Override
    protected void initData() {
        // The request keeps this fragment; onVisibleChanged, onLoadMore and retry all call it
        // without a null check.
        request = new EmotRequest(this);
    }

    public void showEmots(List<EmotInfo> emotList) {
        binding.loadingView.stop();
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (emotList.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            // Rebinds the row at the last position of the inner adapter once paging is turned off.
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);

            //没有数据，显示空布局
            if (page == 1) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            }

        } else {

            // Example: 15 emots at pageSize 15 leave paging on for page 2; 7 emots mark this as
            // the last page.
            if (emotList.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }

            if (page == 1) {
                adapter.replaceEmotList(emotList);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                // The insertion starts at the count before appending, so 15 shown plus 6 new
                // announces rows 15 to 20.
                int start = adapter.getItemCount();
                adapter.appendEmots(emotList);
                loadMoreAdapter.notifyItemRangeInserted(start, emotList.size());
            }
        }
    }


    /*
    **空布局界面
    */
    public void showEmpty() {
        binding.loadingView.stop();
        // A failure on page 1 shows the retry view. On later pages the loading indicator goes
        // away and the page counter steps back so the same page is requested again.
        if (page == 1) {
            binding.retryView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page = page - 1;
        }
    }


    @Override
    public void onLoadMore() {
        // Raised first so the request asks for the next page; showEmpty undoes it on failure.
        page = page + 1;
        if (type == 1) {
            request.loadCreatedEmots(userId, page, pageSize);
        } else {
            request.loadFavoriteEmots(userId, page, pageSize);
        }
    }


    @Override
    public void onEmotClick(EmotInfo emotInfo) {
        Intent intent = new Intent(context, EmotDetailsActivity.class);
        intent.putExtra("emotInfo", emotInfo);
        // Code 1000 lets onActivityResult pick up the emot returned by the detail screen.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onImageClick(String url) {

        // Only the tapped image goes to the viewer, at position 0.
        ArrayList<String> urls = new ArrayList<>();

        urls.add(url);

        Intent intent = new Intent(context, PicsActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, 0);
        }

    }

    @Override
    public void onZamClick(int eid, int type) {
        // Zam and collect are sent through the request; the row itself is not changed here.
        request.addZam(eid, type);
    }

    @Override
    public void onCollectClick(int eid) {
        request.toggleCollect(eid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            EmotInfo emotInfo = data.getParcelableExtra("emotInfo");
            if (emotInfo != null) {

                for (int i = 0; i < adapter.getEmotList().size(); i++) {
                    // Emots are matched by eid; the first match is updated and its row redrawn,
                    // then the loop stops.
                    if (emotInfo.getEid() == adapter.getEmotList().get(i).getEid()) {

                        adapter.updateEmot(i, emotInfo);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (adapter != null && adapter.getEmotList() != null) {
            // Stored under the keys onCreateView reads; with no adapter yet, nothing is saved.
            outState.putParcelableArrayList("emotInfoList", (ArrayList<? extends Parcelable>) adapter.getEmotList());
            outState.putInt("page", page);
            outState.putInt("userId", userId);
            outState.putInt("type", type);
            super.onSaveInstanceState(outState);
        }
    }
}
