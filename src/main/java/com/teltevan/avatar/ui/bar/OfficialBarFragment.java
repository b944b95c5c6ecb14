/*
 * Shows the posts of one bar, fixed here as barId -1, in a paged list with pull-to-refresh and
 * native ad rows spliced in at fixed slots. The post adapter is wrapped only in a load-more
 * adapter, so post indices and row indices match. The first visible call sets up the list and
 * requests page 1 directly. showPosts parses each post body, inserts ads into the page, then
 * replaces or appends it, and loadAds fetches ads once. page, adList and adPositions are shared
 * between paging, refresh and ad placement, and showError moves page back when a later page fails.
 */
package com.teltevan.avatar.ui.bar;

import android.app.Activity;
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
import com.luck.picture.lib.tools.ScreenUtils;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.ad.AdListener;
import com.teltevan.avatar.ad.AdLoader;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.FmOfficialBarBinding;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.ui.bar.adapter.PostListAdapter;
import com.teltevan.avatar.ui.bar.presenter.BarPostsPresenter;
import com.teltevan.avatar.ui.base.BaseFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 官方贴吧Fm
 */

public class OfficialBarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreAdapter.LoadMoreListener, PostListAdapter.OnPostClickListener {

    private FmOfficialBarBinding binding;
    private PostListAdapter adapter;
    private LoadMoreAdapter footerAdapter;
    private BarPostsPresenter presenter;
    private TextView wifiOffView;
    private int barId = -1;
    /**
     * The n-th ad goes at list index AD_START_POSITION + AD_INTERVAL * n, so 3, 13, 23 and so on.
     */
    public static int AD_START_POSITION = 3;
    public static int AD_INTERVAL = 10;
    /**
     * 广告数据
     */
    private List<Object> adList;
    private List<PostInfo> postList = new ArrayList<>();
    /**
     * The page last requested: onLoadMore advances it before asking, showError steps it back after
     * a failed later page, and onRefresh and retry reset it to 1.
     */
    private int page = 1;
    /**
     * A returned page of this size or larger keeps paging enabled.
     */
    private int pageSize = 15;

    /**
     * key 广告对象，value 插入位置
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is reused across view recreation instead of being inflated again.
        if(rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_official_bar, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Setup and the first request happen only on the first visible call; onInvisible here only
        // installs the retry handler.
        if(isVisible && !isInitialized){
            onFirstVisible();
            onInvisible();

            binding.loadingView.start();
            presenter.loadBarPosts(barId, page, pageSize);
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        int[] colors = getResources().getIntArray(R.array.gplus_colors);
        binding.swipeRefreshLayout.setColorSchemeColors(colors);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        wifiOffView = (TextView)binding.getRoot().findViewById(R.id.tvWifiOff);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 0, ScreenUtils.dip2px(context, 1), ContextCompat.getColor(context, R.color.bg_color)));
        // There is no header here, so every notify call below uses post indices unchanged.
        adapter = new PostListAdapter(context, postList, true, false, this);
        footerAdapter = new LoadMoreAdapter<>(adapter);
        // Paging stays off until a full page arrives in showPosts.
        footerAdapter.setLoadMoreEnabled(false);
        footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
        footerAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(footerAdapter);
    }

    @Override
    protected void onInvisible() {
        wifiOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry asks for page 1 again and shows the loading view in place of the offline
                // view.
                page = 1;
                presenter.loadBarPosts(barId, page, pageSize);

                wifiOffView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        // presenter is created here and must exist before onVisibleChanged requests posts.
        presenter = new BarPostsPresenter(this);
    }

    public void showPosts(List<PostInfo> posts) {
        // Each result ends both a pull-to-refresh and the first-load spinner.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingView.stop();
        wifiOffView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        // An empty page turns paging off; on page 1 it also clears the list, for example after a
        // refresh that returns nothing.
        if(posts.size() == 0){
            footerAdapter.setLoadMoreEnabled(false);
            if(page == 1) {
                adapter.setPosts(posts);
                footerAdapter.notifyDataSetChanged();
            }else
                footerAdapter.notifyItemChanged(adapter.getItemCount()-1);
        }else {
            // For example, 15 posts keep paging on, while 9 posts are taken as the last page.
            if(posts.size() >= pageSize)
                footerAdapter.setLoadMoreEnabled(true);
            else
                footerAdapter.setLoadMoreEnabled(false);

            for (int i = 0; i < posts.size(); i++) {
                PostInfo post = posts.get(i);
                // The anonymous subclass keeps the PostContent type argument in its class
                // signature, where it can be read at runtime.
                post.setPostContent(new JsonHelper<PostContent>(){
                }.fromJson(post.getContent()));
            }
            // Ads go into the page before it reaches the adapter, so they arrive with the page in
            // one notification.
            insertAds(posts);
            if(page == 1) {
                adapter.setPosts(posts);
                footerAdapter.notifyDataSetChanged();
            }else{
                // New rows start right after the existing ones; for example, 17 rows give an
                // insert range starting at 17.
                int start = adapter.getItemCount();
                adapter.addPosts(posts);
                footerAdapter.notifyItemRangeInserted(start, posts.size());
            }
            loadAds();
        }
    }

    private void loadAds(){
        // Runs once, since a stored list makes adList non-null. The callback then fills every slot
        // the current list reaches; for example, 30 items give (30 - 3) / 10 + 1 = 3 ads at 3, 13
        // and 23, each inserted directly into the adapter.
        if (adList == null)
            AdLoader.loadAd(context, "YOUR_APP_ID", "YOUR_POS_ID", 10, 90, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> adList) {
                    OfficialBarFragment.this.adList = adList;
                    try {
                        // If the slots outnumber the returned ads, adList.get throws and the empty
                        // catch stops filling, keeping what was already inserted.
                        if (OfficialBarFragment.this.adList != null && adPositions.size() < OfficialBarFragment.this.adList.size() && adapter.getItemCount() > 3) {
                            int count = (adapter.getItemCount() - AD_START_POSITION) / AD_INTERVAL + 1;
                            while (adPositions.size() < count) {
                                int position = AD_START_POSITION + AD_INTERVAL * adPositions.size();
                                adPositions.put(OfficialBarFragment.this.adList.get(adPositions.size()), position);

                                PostInfo adPost = new PostInfo();
                                adPost.setADData(true);
                                // After put the map is one larger, so size minus one picks the ad
                                // just keyed.
                                adPost.setAdObject(OfficialBarFragment.this.adList.get(adPositions.size() - 1));
                                adapter.addPost(position, adPost);
                                footerAdapter.notifyItemInserted(position);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdClosed(Object select) {

                }
            });
    }

    /**
     * Places ad rows into an incoming page. count is the rows already shown (0 on page 1) and
     * total is the rows once this page is added; each absolute slot at or past count is shifted
     * into a page index. For example, a first page of 15 posts takes slots 3 and 13 and leaves 17
     * rows; a second page of 15 gives total 32 and one more slot at 23, added at index 23 - 17 = 6
     * of the page.
     */
    private void insertAds(List<PostInfo> posts){
        try {
            if (adList != null && adPositions.size() < adList.size()) {
                int count = 0;
                int total = 0;
                if(page == 1)
                    total = posts.size();
                else
                {
                    int cnt = adapter.getItemCount();
                    total = posts.size() + cnt;
                    count = cnt;
                }

                if (total > 3) {
                    int adCount = (total - AD_START_POSITION) / AD_INTERVAL + 1;
                    while (adPositions.size() < adCount) {
                        int position = AD_START_POSITION + AD_INTERVAL * adPositions.size();
                        adPositions.put(adList.get(adPositions.size()), position);

                        PostInfo adPost = new PostInfo();
                        adPost.setADData(true);
                        adPost.setAdObject(adList.get(adPositions.size() - 1));

                        // 换算成本页数据中的位置
                        if(position >= count)
                            position -= count;
                        posts.add(position, adPost);
                    }
                }
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are held as Object, so each non-null one has its public no-argument destroy method
        // invoked by reflection; failures are only logged.
        if(adList != null){
            for(Object nad : adList){
                if(nad != null){
                    try {
                        Method method = nad.getClass().getMethod("destroy");
                        method.invoke(nad);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void showError() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingView.stop();
        // A first-page failure shows the offline view; a later one steps page back, so the next
        // load-more asks for the same page again.
        if(page == 1) {
            wifiOffView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }else
            page--;
    }

    @Override
    public void onLoadMore() {
        // page advances before the request; for example, 1 becomes 2 on the first load-more.
        page++;
        presenter.loadBarPosts(barId, page, pageSize);
    }
    @Override
    public void onRefresh() {
        // Clearing the slot map lets insertAds place the already loaded ads again into the fresh
        // page 1.
        adPositions.clear();
        page = 1;
        presenter.loadBarPosts(barId, page, pageSize);
    }

    @Override
    public void onPostClick(int postId, int position) {
        // position goes to the detail screen and comes back in its result; a failure to start the
        // screen is ignored.
        try {
            Intent intent = new Intent(context, PostDetailsActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("barUserId", -1);
            intent.putExtra("position", position);
            getActivity().startActivityForResult(intent, 1002);
        }catch (Exception e){

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing extras default to 0, so an absent position updates the first post; an
        // out-of-range index is only logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002 && data != null) {
            try {
                int position = data.getIntExtra("position", 0);
                int commentNum = data.getIntExtra("commentNum", 0);
                PostInfo post = adapter.getPosts().get(position);
                post.setPostCommentNum((commentNum));
                footerAdapter.notifyItemChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
