/*
 * Builds the home page: a 3-column grid of recommended avatars, topped by a header with a banner,
 * active users and entry links, with a load-more footer at the end. The grid adapter is wrapped by
 * HeaderAdapter for the header and then by LoadMoreAdapter for the footer, and only the outer one
 * is set on the RecyclerView. On the first visible event the views are built and IndexPresenter
 * loads page 1. The presenter answers through showIndexData, appendAvatars or showLoadError, and
 * onLoadMore asks it for the next page. page is shared state: it is raised before each extra
 * request and lowered again when that request fails.
 */
package com.teltevan.avatar.ui.mainpage;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.teltevan.avatar.common.MyGridLayoutManager;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.FmIndexBinding;
import com.teltevan.avatar.databinding.IncludeIndexHeadBinding;
import com.teltevan.avatar.model.ActiveUser;
import com.teltevan.avatar.model.BannerInfo;
import com.teltevan.avatar.model.IndexData;
import com.teltevan.avatar.model.avatar.AvatarRecommendInfo;
import com.teltevan.avatar.ui.autograph.AutographActivity;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.base.WebViewActivity;
import com.teltevan.avatar.ui.emot.EmotActivity;
import com.teltevan.avatar.ui.head.AvatarActivity;
import com.teltevan.avatar.ui.adapter.ActiveUserAdapter;
import com.teltevan.avatar.ui.adapter.AvatarGridAdapter;
import com.teltevan.avatar.ui.presenter.IndexPresenter;
import com.teltevan.avatar.ui.nickname.NicknameActivity;
import com.teltevan.avatar.ui.rank.RankActivity;
import com.teltevan.avatar.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener, com.recycler.adapter.base.wrapper.LoadMoreAdapter.LoadMoreListener {
    private FmIndexBinding binding;
    private IndexPresenter presenter;
    private IncludeIndexHeadBinding headBinding;
    private com.recycler.adapter.base.wrapper.HeaderAdapter headerAdapter;
    private com.recycler.adapter.base.wrapper.LoadMoreAdapter footerAdapter;

    private TextView titleText;
    private ImageView rightIcon;

    private AvatarGridAdapter recommendAdapter;
    private List<AvatarRecommendInfo> avatarList = new ArrayList<>();
    /**
     * page counts from 1. pageSize 24 is both the request size and the threshold for whether more
     * pages may exist: a reply with fewer than 24 items ends paging.
     */
    private int page = 1, pageSize = 24;
    /**
     * Kept as a field because the banner click callback looks up the clicked entry by position in
     * this list.
     */
    private List<BannerInfo> bannerList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_index, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void initData() {
        presenter = new IndexPresenter(this);
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Order matters here. onFirstVisible creates the views and adapters, onInvisible then
        // binds rightIcon, which onFirstVisible sets, and only after that does the first load
        // start with page 1.
        if (isVisible && !isInitialized) {
            onFirstVisible();
            onInvisible();
            binding.loadingView.start();
            presenter.loadIndexData(page, pageSize, false);
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        titleText = (TextView) binding.getRoot().findViewById(R.id.titleText);
        titleText.setText("主页");

        rightIcon = (ImageView) binding.getRoot().findViewById(R.id.ivRight);
        rightIcon.setImageResource(R.mipmap.icon_rank);

        // Three columns; the item decoration uses the same span count, so the spacing lines up
        // with the grid.
        MyGridLayoutManager manager = new MyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                3, getResources().getDimensionPixelSize(R.dimen.gridview_padding_middle), true, true, false));

        recommendAdapter = new AvatarGridAdapter(this, screenWidth, avatarList);

        // The wrapping order sets the positions on the outer adapter: position 0 is the header,
        // then the grid items, then the load-more footer.
        headerAdapter = new com.recycler.adapter.base.wrapper.HeaderAdapter<>(recommendAdapter);

        headBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_index_head, null, false);
        bindHeadClicks();
        headerAdapter.addHeaderView(headBinding.getRoot());

        footerAdapter = new com.recycler.adapter.base.wrapper.LoadMoreAdapter<>(headerAdapter);
        footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
        footerAdapter.setOnLoadMoreListener(this);
        // Paging stays off until showIndexData sees a full first page.
        footerAdapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(footerAdapter);
    }

    @Override
    protected void onInvisible() {
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RankActivity.class);
                startActivity(intent);
            }
        });
    }

    private void bindHeadClicks() {
        headBinding.layoutAutograph.setOnClickListener(this);
        headBinding.layoutEmot.setOnClickListener(this);
        headBinding.layoutHead.setOnClickListener(this);
        headBinding.layoutNickname.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each header entry opens its own activity; clicks from any other view fall through the
        // switch unhandled.
        switch (v.getId()) {
            case R.id.layoutAutograph:
                startActivity(new Intent(context, AutographActivity.class));
                break;
            case R.id.layoutNickname:
                startActivity(new Intent(context, NicknameActivity.class));
                break;
            case R.id.layoutEmot:
                startActivity(new Intent(context, EmotActivity.class));
                break;
            case R.id.layoutHead:
                startActivity(new Intent(context, AvatarActivity.class));
                break;
        }
    }


    public void showIndexData(IndexData indexData) {
        binding.loadingView.stop();
        bannerList = indexData.getBannerInfoList();
        List<String> imgs = new ArrayList<>();
        for (BannerInfo b : bannerList) {
            imgs.add(b.getImageUrl());
        }
        // With no banners, the banner view is hidden instead of started.
        if (bannerList.size() > 0) {
            headBinding.banner.setImages(imgs).setImageLoader(new ImageLoader()).setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    BannerInfo b = bannerList.get(position);
                    // jumpType 1 opens an activity whose fully qualified class name is in param1.
                    // jumpType 2 opens param1 as a URL in WebViewActivity. Null or any other value
                    // does nothing. An unknown class name is logged and the click is ignored.
                    if (b.getJumpType() != null && b.getJumpType() == 1) {
                        try {
                            Class clazz = Class.forName(b.getParam1());
                            Intent intent = new Intent(context, clazz);
                            if (b.getParam2() != null) {
                                // param2 and param3 each hold one key,value pair that is added as
                                // a string extra; for example, "id,42" puts the extra id = "42". A
                                // value with no comma, or with more than one comma, is skipped.
                                String[] params2 = b.getParam2().split(",");
                                if (params2 != null && params2.length == 2) {
                                    intent.putExtra(params2[0], params2[1]);
                                }
                            }
                            if (b.getParam3() != null) {
                                String[] params3 = b.getParam3().split(",");
                                if (params3 != null && params3.length == 2) {
                                    intent.putExtra(params3[0], params3[1]);
                                }
                            }
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (b.getJumpType() != null && b.getJumpType() == 2) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", b.getParam1());
                        startActivity(intent);
                    }
                }
            }).start();
        } else {
            headBinding.banner.setVisibility(View.GONE);
        }

        List<ActiveUser> users = indexData.getActiveUserList();
        // The active user strip stays hidden unless there is at least one user.
        if (users.size() > 0) {
            headBinding.layoutActiveUser.setVisibility(View.VISIBLE);
            MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headBinding.rvActiveUser.setLayoutManager(manager);
            ActiveUserAdapter userAdapter = new ActiveUserAdapter(context, users);
            headBinding.rvActiveUser.setAdapter(userAdapter);
        }

        List<AvatarRecommendInfo> recommends = indexData.getAvatarRecomList();
        if (recommends.size() > 0) {
            headBinding.layoutRecommend.setVisibility(View.VISIBLE);
        }
        // The banner and active users are already set by now, so an empty recommend list only
        // skips the grid and leaves paging as it was. A full page of 24 turns paging on; 1 to 23
        // items mean this is the last page.
        if (recommends.size() == 0) {
            return;
        } else if (recommends.size() < pageSize) {
            footerAdapter.setLoadMoreEnabled(false);
        } else {
            footerAdapter.setLoadMoreEnabled(true);
        }
        // setImages replaces the grid's list, and notifyDataSetChanged on the outer adapter
        // redraws the header, items and footer together.
        recommendAdapter.setImages(recommends);
        footerAdapter.notifyDataSetChanged();
    }

    public void showLoadError() {
        binding.loadingView.stop();
        // Only a failure on the first page shows the error view. A failure on a later page only
        // hides the loading view and steps page back, so the next load asks for the failed page.
        if (page == 1) {
            // The error view is screenHeight / 3.2 tall; on a 1920 px screen that is 600 px. It is
            // added as a foot view under the header.
            View view = LayoutInflater.from(context).inflate(R.layout.include_load_error, null);
            TextView tvWifiOff = (TextView) view.findViewById(R.id.tvWifiOff);
            tvWifiOff.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight / 3.2));
            view.setLayoutParams(params);
            headerAdapter.addFootView(view);
            // Tapping removes the error view and requests page 1 again, since page is still 1 on
            // this path.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerAdapter.clearFootViews();
                    footerAdapter.notifyDataSetChanged();
                    presenter.loadIndexData(page, pageSize, true);
                }
            });
            // Setting the same adapter again makes RecyclerView discard its current item views and
            // bind every position afresh, so the new foot view is shown.
            binding.recyclerView.setAdapter(footerAdapter);
        } else {
            page--;
        }
    }

    public void appendAvatars(List<AvatarRecommendInfo> avatars) {
        // Counts come from recommendAdapter, while the notify positions are on footerAdapter, where
        // the head comes first: with 24 items shown the footer is at 25, and a new page is
        // inserted from 25 on.
        int footerPosition = recommendAdapter.getItemCount() + 1;
        // With no items, paging turns off and only the footer row is redrawn; nothing is inserted.
        if (avatars.size() == 0) {
            footerAdapter.setLoadMoreEnabled(false);
            footerAdapter.notifyItemChanged(footerPosition);
        } else if (avatars.size() < pageSize) {
            footerAdapter.setLoadMoreEnabled(false);
            // addImages runs before the insert notification, so the adapter count already includes
            // the new items when the RecyclerView asks for them.
            recommendAdapter.addImages(avatars);
            footerAdapter.notifyItemRangeInserted(footerPosition, avatars.size());
        } else {
            footerAdapter.setLoadMoreEnabled(true);
            recommendAdapter.addImages(avatars);
            footerAdapter.notifyItemRangeInserted(footerPosition, avatars.size());
        }
    }


    @Override
    public void onLoadMore() {
        // page advances before the request and is stepped back in showLoadError if it fails.
        page++;
        presenter.loadRecommendedAvatars(page, pageSize);
    }
}
