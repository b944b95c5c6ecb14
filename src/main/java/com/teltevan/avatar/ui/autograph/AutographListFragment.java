/*
 * Shows a paged list of signatures for one target id in a swipe-to-refresh RecyclerView, with
 * native ads spliced into the rows. The presenter is asked for a page, and its answer comes back
 * through showAutographs or showLoadError. A refresh resets page to 1, and load-more raises it by
 * one. Ads are fetched once into adList and placed at fixed slots recorded in adPositions, either
 * by insertAds on each incoming batch or by the ad-loaded callback on rows already shown. Taps,
 * likes and collects come back from AutographAdapter through its listener, and edits made in the
 * detail screen are merged back by aid.
 */
package com.teltevan.avatar.ui.autograph;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.ad.AdListener;
import com.teltevan.avatar.ad.AdLoader;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.AutographFragmentBinding;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.ui.autograph.adapter.AutographAdapter;
import com.teltevan.avatar.ui.autograph.presenter.AutographPresenter;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 签名列表界面
 */
public class AutographListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreAdapter.LoadMoreListener,
        AutographAdapter.AutographActionListener {
    /**
     * With these values ads land at list positions 3, 13, 23 and so on: the n-th ad (n counted
     * from 0) goes to adStartIndex + adInterval * n.
     */
    public static int adStartIndex = 3;//广告起始位置,从0开始数
    public static int adInterval = 10;//广告交替间隔,包含穿插的一条广告
    private AutographFragmentBinding binding;
    private int targetId;
    private int page = 1;
    private int pageSize = 15;
    /**
     * Backing list handed to the adapter on creation; after a restore it holds the saved rows with
     * ad rows removed.
     */
    private List<AutographInfo> autographs = new ArrayList<>();
    private AutographPresenter presenter;
    private AutographAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private TextView wifiOffView;
    private List<Object> adList;
    /**
     * Maps each ad object already placed to its list position; its size is the number of ads
     * placed so far and picks both the next ad from adList and the next slot.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();

    /**
     * targetId is set on the field directly rather than through arguments, so after recreation
     * onCreateView reads it back from the saved bundle instead.
     */
    public static AutographListFragment newInstance(int targetId) {
        AutographListFragment fragment = new AutographListFragment();
        fragment.targetId = targetId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On recreation, list, page and target come back from onSaveInstanceState. Ad rows are
        // dropped from the saved list, walking backwards so that removals don't shift indexes not
        // yet checked. A non-empty restore sets isCreated so the first visible pass skips loading;
        // an empty one starts over at page 1.
        if (savedInstanceState != null) {
            autographs = savedInstanceState.getParcelableArrayList("autographInfoList");
            page = savedInstanceState.getInt("page");
            targetId = savedInstanceState.getInt("targetId");
            if (autographs != null && autographs.size() > 0) {
                for (int i = autographs.size() - 1; i >= 0; i--) {
                    if (autographs.get(i).isADData()) {
                        autographs.remove(i);
                    }
                }
                isCreated = true;
            } else {
                autographs = new ArrayList<>();
                page = 1;
            }
        }
        // The view is built only once. onFirstVisible needs the binding, and onInvisible then
        // attaches the retry handler to the view found there, so this order matters.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_autograph, container, false);
            rootView = binding.getRoot();
            onFirstVisible();
            onInvisible();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // The first load runs only once, the first time the page becomes visible, and only when no
        // restored rows exist.
        if (isVisibleToUser && !isInitialized) {
            if (!isCreated) {
                binding.loadingView.start();
                presenter.loadAutographs(targetId, page, pageSize);
            }
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        wifiOffView = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));
        int[] colorSchemes = getResources().getIntArray(R.array.gplus_colors);
        binding.swipeLayout.setColorSchemeColors(colorSchemes);
        binding.swipeLayout.setOnRefreshListener(this);

        // The adapter shares the autographs list. Load-more starts enabled only for restored data;
        // otherwise showAutographs decides from the size of the first batch.
        adapter = new AutographAdapter(context, autographs, screenWidth, this);
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setLoadMoreEnabled(isCreated);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);

        // Restored rows are shown without a new fetch, so ads must be requested here.
        if (isCreated && adList == null) loadAds();
    }

    @Override
    protected void onInvisible() {
        // The retry view reloads the current page; showLoadError shows it only when page 1 fails.
        wifiOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAutographs(targetId, page, pageSize);
                wifiOffView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new AutographPresenter(this);
    }

    /**
     * Receives one page from the presenter. A full page (at least pageSize rows, e.g. 15 of 15)
     * keeps load-more on, while a shorter one means the end was reached. An empty page only turns
     * load-more off and refreshes the last row.
     */
    public void showAutographs(List<AutographInfo> autographs) {
        binding.swipeLayout.setRefreshing(false);
        binding.loadingView.stop();
        wifiOffView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (autographs.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            if (autographs.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            // Ads are inserted into the incoming batch before it reaches the adapter, so the range
            // notified below counts them too.
            insertAds(autographs);
            // Page 1 replaces everything, as on the first load or a refresh; later pages are
            // appended after the current last row.
            if (page == 1) {
                adapter.setAutographs(autographs);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                int start = adapter.getItemCount();
                adapter.addAutographs(autographs);
                loadMoreAdapter.notifyItemRangeInserted(start, autographs.size());
            }
            // Requests ads if none were fetched yet; once adList is set, this call does nothing.
            loadAds();
        }
    }

    /**
     * Fetches ads at most once per fragment. When they arrive, the slots up to the current row
     * count are filled in the rows already shown.
     */
    private void loadAds() {
        if (adList == null) {
            AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_PLACEMENT_ID", 10, 268, new AdListener() {
                @Override
                public void onNativeAdLoaded(final List<Object> nativeAdList) {
                    adList = nativeAdList;
                    try {
                        // Example: with 25 rows and no ads placed, adRanges = (25 - 3) / 10 + 1 =
                        // 3, so ads go in at 3, 13 and 23, one at a time. Each insert shifts the
                        // later rows down, which is why adInterval counts the ad itself.
                        if (adList != null && adPositions.size() < adList.size() && adapter.getItemCount() > 3) {
                            int adRanges = (adapter.getItemCount() - adStartIndex) / adInterval + 1;
                            while (adPositions.size() < adRanges) {
                                int position = adStartIndex + adInterval * adPositions.size();
                                // The next ad is taken from adList at index adPositions.size(), so
                                // ads are used in list order. The put grows that size, hence the
                                // size() - 1 on the following line.
                                adPositions.put(adList.get(adPositions.size()), position);
                                AutographInfo autographInfo = new AutographInfo();
                                autographInfo.setADData(true);
                                autographInfo.setAdObject(adList.get(adPositions.size() - 1));
                                adapter.insertAutograph(position, autographInfo);
                                loadMoreAdapter.notifyItemInserted(position);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdClosed(final Object ad) {

                }
            });
        }
    }

    /**
     * Splices ads into a batch before it is shown, when ads are loaded and some are still unused.
     * Slots are counted over the whole list: the batch alone for page 1, and rows already shown
     * plus the batch for later pages. Example: with 17 rows shown (15 plus ads at 3 and 13) and 15
     * new rows, totalSize 32 gives adRanges = 29 / 10 + 1 = 3. The third ad then takes list
     * position 23, which is index 23 - 17 = 6 in the batch.
     */
    private void insertAds(List<AutographInfo> autographs) {
        try {
            if (adList != null && adPositions.size() < adList.size()) {
                int preSize = 0;
                int totalSize;
                if (page != 1) {
                    preSize = adapter.getItemCount();
                    totalSize = autographs.size() + preSize;
                } else {
                    totalSize = autographs.size();
                }
                // Lists of 3 rows or fewer get no ad, since the first slot is index 3.
                if (totalSize > 3) {
                    int adRanges = (totalSize - adStartIndex) / adInterval + 1;
                    while (adPositions.size() < adRanges) {
                        int position = adStartIndex + adInterval * adPositions.size();
                        adPositions.put(adList.get(adPositions.size()), position);
                        AutographInfo autographInfo = new AutographInfo();
                        autographInfo.setADData(true);
                        autographInfo.setAdObject(adList.get(adPositions.size() - 1));
                        if (position >= preSize) {
                            autographs.add(position - preSize, autographInfo);
                        } else {
                            autographs.add(position, autographInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad objects are typed as Object here, so their destroy() method is called reflectively.
        // Any failure is only printed, and the loop goes on to the next ad.
        if (adList != null) {
            for (Object ad : adList) {
                if (ad != null) {
                    try {
                        ad.getClass().getMethod("destroy").invoke(ad);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A failure on page 1 replaces the list with the retry view. On a later page, page is stepped
     * back to undo the increment in onLoadMore, so the next load-more asks for the same page
     * again.
     */
    public void showLoadError() {
        binding.swipeLayout.setRefreshing(false);
        binding.loadingView.stop();
        if (page == 1) {
            wifiOffView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing adPositions lets insertAds place adList's ads again, starting from the first
        // one, into the new page 1. adList itself is kept, so no new ad fetch happens.
        adPositions.clear();
        page = 1;
        presenter.loadAutographs(targetId, page, pageSize);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadAutographs(targetId, page, pageSize);
    }

    @Override
    public void onItemClick(AutographInfo autographInfo) {
        Intent intent = new Intent(context, AutographDetailsActivity.class);
        intent.putExtra("autographInfo", autographInfo);
        // Request code 1000 is matched in onActivityResult to merge edits from the detail screen
        // back into the list.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onUserClick(String content) {
        showCopyDialog(content);
    }

    @Override
    public void onImageClick(String imageUrl) {
        // 图片浏览
        ArrayList<String> photos = new ArrayList<>();
        photos.add(imageUrl);
        Intent intent1 = new Intent(context, PicsActivity.class);
        intent1.putStringArrayListExtra("urls", photos);
        intent1.putExtra("position", 0);
        startActivity(intent1);
        // Fades in the image viewer; the null check on activity skips this when no activity is
        // set.
        if (activity != null) activity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public void onLikeClick(int aid, int uid) {
        presenter.likeAutograph(aid, uid);
    }

    @Override
    public void onCollectClick(int aid) {
        presenter.collectAutograph(aid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Finds the row with the same aid and replaces it in place; only the first match is
            // updated.
            if (requestCode == 1000) {
                AutographInfo autographInfo = (AutographInfo) data.getParcelableExtra("autographInfo");
                if (autographInfo != null) {
                    for (int i = 0; i < adapter.getAutographs().size(); i++) {
                        if (autographInfo.getAid() == adapter.getAutographs().get(i).getAid()) {
                            adapter.replaceAutograph(i, autographInfo);
                            loadMoreAdapter.notifyItemRangeChanged(i, 1);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (adapter != null && adapter.getAutographs() != null) {
            // The adapter's list is saved as it is, ad rows included, and onCreateView strips them
            // on restore. The cast requires that list to be an ArrayList.
            outState.putParcelableArrayList("autographInfoList", (ArrayList<AutographInfo>) adapter.getAutographs());
            outState.putInt("page", page);
            outState.putInt("targetId", targetId);
            super.onSaveInstanceState(outState);
        }
    }
}
