/*
 * Shows a grid of recommended bars as a list header above a paged list of posts, with native ad
 * rows spliced in at fixed slots. The post adapter is wrapped first in a header adapter and then
 * in a load-more adapter, so once the header is added each outer row index is one higher than the
 * post index. showBarHeaders builds that chain and must run before showPosts, which uses the
 * footer adapter created there. showPosts parses each post body, inserts ads into the incoming
 * page and then replaces or appends it, while loadAds fetches ads once and fills the slots the
 * list already reaches. page, adList and adPositions are shared by all these steps.
 */
package com.teltevan.avatar.ui.bar;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.ad.AdListener;
import com.teltevan.avatar.ad.AdLoader;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.FmHotBarBinding;
import com.teltevan.avatar.databinding.HotPostHeaderBinding;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.ui.bar.adapter.BarGridAdapter;
import com.teltevan.avatar.ui.bar.adapter.PostListAdapter;
import com.teltevan.avatar.ui.bar.presenter.HomePresenter;
import com.teltevan.avatar.ui.base.BaseFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotBarFragment extends BaseFragment implements LoadMoreAdapter.LoadMoreListener, PostListAdapter.OnPostClickListener {
    private FmHotBarBinding binding;
    private PostListAdapter adapter;
    private HeaderAdapter headerAdapter;
    private LoadMoreAdapter footerAdapter;
    private HomePresenter presenter;
    private TextView wifiOffView;
    private HotPostHeaderBinding headerBinding;
    /**
     * The n-th ad takes post index AD_START_POSITION + AD_INTERVAL * n, so 3, 13, 23 and so on;
     * loadAds and insertAds both use this formula.
     */
    public static int AD_START_POSITION = 3;
    public static int AD_INTERVAL = 10;
    /**
     * 广告数据
     */
    private List<Object> adList;
    private List<PostInfo> postList = new ArrayList<>();
    /**
     * Number of the next page to request: onLoadMore sends it and then increments it, and
     * showPosts and insertAds treat page 1 as replacing the list and any other value as appending.
     */
    private int page = 1;
    /**
     * A page with at least this many posts keeps paging enabled; a shorter one switches it off.
     */
    private int pageSize = 15;

    /**
     * key 广告对象，value 插入位置
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so the binding and the list built from it
        // are reused instead of being inflated again.
        if(rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_hot_bar, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Setup runs only on the first visible call; the method named onInvisible here only
        // installs the retry click handler and needs wifiOffView, which onFirstVisible finds
        // first.
        if(isVisible && !isInitialized){
            onFirstVisible();
            onInvisible();

            binding.loadingView.start();
            // presenter is created in initData and must already exist here.
            presenter.loadRecommendBars();
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        wifiOffView = (TextView)binding.getRoot().findViewById(R.id.tvWifiOff);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 0, ScreenUtils.dip2px(context, 1), ContextCompat.getColor(context, R.color.bg_color)));
        adapter = new PostListAdapter(context, postList, false, true, this);
        // Only the header wrapper is built here; the load-more wrapper and the recycler's adapter
        // are set later in showBarHeaders.
        headerAdapter = new HeaderAdapter<>(adapter);
        // Inflated with no parent, so explicit layout params are set to make the header span the
        // full width.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_hot_post_header, null,false);
        headerBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onInvisible() {
        wifiOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts again from the first page and reloads the bar header, hiding the
                // offline view while loading.
                page = 1;
                presenter.loadRecommendBars();
                wifiOffView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    public void showBarHeaders(List<BarInfo> headers) {
        binding.loadingView.stop();

        BarGridAdapter adapter = new BarGridAdapter(context, headers, ScreenUtils.dip2px(context, 23.5f), ScreenUtils.dip2px(context, 16), 4);
        headerBinding.barList.setAdapter(adapter);
        // Adding the header row shifts every post one row down in the outer adapter.
        headerAdapter.addHeaderView(headerBinding.getRoot());

        // Each call builds and installs a new load-more wrapper, replacing the one from any
        // earlier call.
        footerAdapter = new LoadMoreAdapter<>(headerAdapter);
        footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
        footerAdapter.setLoadMoreEnabled(true);
        footerAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(footerAdapter);
    }

    public void showPosts(List<PostInfo> posts) {
        wifiOffView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        // An empty page turns paging off and adds no rows.
        if(posts.size() == 0){
            footerAdapter.setLoadMoreEnabled(false);
            footerAdapter.notifyItemChanged(adapter.getItemCount()-1);
        }else {
            // For example, 15 posts keep paging on, while 9 posts are taken as the last page.
            if(posts.size() >= pageSize)
                footerAdapter.setLoadMoreEnabled(true);
            else
                footerAdapter.setLoadMoreEnabled(false);

            for (int i = 0; i < posts.size(); i++) {
                PostInfo post = posts.get(i);
                // The empty braces make an anonymous subclass, so the PostContent type argument is
                // kept in its class signature, where it can be read at runtime.
                post.setPostContent(new JsonHelper<PostContent>(){
                }.fromJson(post.getContent()));
            }
            // Ads are inserted into the incoming page before it reaches the adapter, so they
            // arrive in the same notification.
            insertAds(posts);
            if(page == 1) {
                adapter.setPosts(posts);
                footerAdapter.notifyDataSetChanged();
            }else{
                // start is the post count before appending; for example, with 17 rows the new ones
                // begin at post index 17, which is outer row 18 because of the header.
                int start = adapter.getItemCount();
                adapter.addPosts(posts);
                // 列表带有一个头部
                footerAdapter.notifyItemRangeInserted(start + 1, posts.size());
            }
            // Triggers the ad fetch only while no ads have arrived yet.
            loadAds();
        }
    }

    private void loadAds(){
        // Fetched once: after the callback stores a list, adList is no longer null. When ads
        // arrive, the callback fills every slot the current list reaches; for example, 30 items
        // give (30 - 3) / 10 + 1 = 3 slots at 3, 13 and 23, each inserted into the adapter and
        // announced one row lower for the header.
        if (adList == null)
            AdLoader.loadAd(context, "YOUR_APP_ID", "YOUR_POS_ID", 10, 90, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> adList) {
                    HotBarFragment.this.adList = adList;
                    try {
                        // If the slots outnumber the returned ads, adList.get throws and the empty
                        // catch ends the loop, keeping the ads already inserted.
                        if (HotBarFragment.this.adList != null && adPositions.size() < HotBarFragment.this.adList.size() && adapter.getItemCount() > 3) {
                            int count = (adapter.getItemCount() - AD_START_POSITION) / AD_INTERVAL + 1;
                            while (adPositions.size() < count) {
                                int position = AD_START_POSITION + AD_INTERVAL * adPositions.size();
                                adPositions.put(HotBarFragment.this.adList.get(adPositions.size()), position);

                                PostInfo adPost = new PostInfo();
                                adPost.setADData(true);
                                // After put the map is one larger, so size minus one picks the ad
                                // just keyed.
                                adPost.setAdObject(HotBarFragment.this.adList.get(adPositions.size() - 1));
                                adapter.addPost(position, adPost);
                                // 列表带有一个头部
                                footerAdapter.notifyItemInserted(position + 1);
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
     * Puts ad rows into an incoming page before it is shown. count is the rows already in the
     * adapter (0 on page 1) and total is the rows after this page; each absolute slot at or past
     * count is shifted by count into a page index. For example, a first page of 15 posts takes
     * slots 3 and 13, leaving 17 rows; a second page of 15 gives total 32 and one more slot at 23,
     * added at 23 - 17 = 6 in the page.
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
        // looked up and invoked by reflection; an object without one only logs
        // NoSuchMethodException.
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
        binding.loadingView.stop();
        // Only a first-page failure swaps the list for the offline view; later pages leave the
        // shown list in place.
        if(page == 1) {
            wifiOffView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initData() {
        presenter = new HomePresenter(this);
    }
    @Override
    public void onLoadMore() {
        // The current page is requested before page is advanced.
        presenter.loadPosts(page, pageSize);
        page++;
    }

    @Override
    public void onPostClick(int postId, int position) {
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
        // Both extras default to 0, so a missing position updates the first post; any failure,
        // such as an out-of-range index, is only logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002 && data != null) {
            try {
                int position = data.getIntExtra("position", 0);
                int commentNum = data.getIntExtra("commentNum", 0);
                PostInfo post = adapter.getPosts().get(position);
                post.setPostCommentNum((commentNum));
                // 列表带有一个头部
                footerAdapter.notifyItemChanged(position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
