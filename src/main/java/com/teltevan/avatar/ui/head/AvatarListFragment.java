/*
 * Shows one category of avatar works as a paged, pull-to-refresh list with native ad rows spliced
 * in. The presenter fetches each page and calls back either onAvatarsLoaded or showLoadError. On
 * success the fragment sets paging, inserts ads into the page and hands it to AvatarAdapter, which
 * LoadMoreAdapter wraps to add a footer and the load-more callback. The loading, refresh and ad
 * code share page, adObjects and adPositions; the size of adPositions counts the ads already
 * placed and decides the next ad and its index. The presenter is set only in initData, so every
 * load relies on initData having run first.
 */
package com.teltevan.avatar.ui.head;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.teltevan.avatar.databinding.AvatarFragmentBinding;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.head.adapter.AvatarAdapter;
import com.teltevan.avatar.ui.head.presenter.AvatarListPresenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvatarListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreAdapter.LoadMoreListener, AvatarAdapter.AvatarActionListener {
    private AvatarFragmentBinding binding;
    /**
     * One-based page number. onLoadMore raises it before the request, showLoadError lowers it
     * again when a later page fails, and onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * A page that returns at least this many items turns load-more on, and a shorter page ends
     * paging.
     */
    private int pageSize = 15;
    private List<AvatarInfo> avatarInfos = new ArrayList<>();
    private AvatarAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private int category;// 作品类型
    private AvatarListPresenter presenter;
    private TextView wifiOffView;
    /**
     * With these values ads go to list indices 3, 13, 23 and so on, counted over the combined list
     * of avatars and ads.
     */
    public static int adStartPosition = 3;// 广告开始位置
    public static int adInterval = 10;//广告间隔
    /**
     * Filled by the first ad callback; while it is non-null, requestAds makes no new request.
     */
    private List<Object> adObjects;
    /**
     * Maps each placed ad object to its index. Its size is the number of ads placed so far, which
     * picks both the next ad in adObjects and the next slot.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();

    /**
     * category is set on the instance directly, so after re-creation it comes back only through
     * the bundle written in onSaveInstanceState.
     */
    public static AvatarListFragment newInstance(int category) {
        AvatarListFragment fragment = new AvatarListFragment();
        fragment.category = category;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            avatarInfos = savedInstanceState.getParcelableArrayList("avatarInfoList");
            page = savedInstanceState.getInt("page");
            category = savedInstanceState.getInt("category");
            // Ads are dropped from restored data because adObjects and adPositions are not saved.
            // isCreated then stops onVisibleChanged from loading page 1 again, and lets
            // onFirstVisible enable paging and request ads.
            if (avatarInfos != null && avatarInfos.size() > 0) {
                //去掉恢复的数据中保存下来的广告项
                for (int i = avatarInfos.size() - 1; i >= 0; i--) {
                    if (avatarInfos.get(i).isADData()) {
                        avatarInfos.remove(i);
                    }
                }
                isCreated = true;
            } else {
                avatarInfos = new ArrayList<>();
                page = 1;
            }
        }
        // The root view is built once and kept. onFirstVisible and onInvisible are called right
        // here, so the list and the retry listener are set up as soon as the view exists.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_avatar, container, false);
            rootView = binding.getRoot();
            onFirstVisible();
            onInvisible();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // The first load runs only the first time the fragment becomes visible, and not at all
        // when data was restored.
        if (isVisible && !isInitialized) {
            if (!isCreated) {
                binding.loadingView.start();
                presenter.loadAvatarsByType(category, page, pageSize);
            }
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        wifiOffView = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));
        int[] color = getResources().getIntArray(R.array.gplus_colors);
        binding.swipeLayout.setColorSchemeColors(color);
        binding.swipeLayout.setOnRefreshListener(this);
        adapter = new AvatarAdapter(context, avatarInfos, screenWidth, this);
        // Data changes go to adapter, while notify calls go to the wrapping loadMoreAdapter, which
        // owns the footer row.
        loadMoreAdapter = new LoadMoreAdapter<AvatarAdapter>(adapter);
        // Paging starts off for a fresh list and is switched on by onAvatarsLoaded after a full
        // page; restored data can page at once.
        loadMoreAdapter.setLoadMoreEnabled(isCreated);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        // For restored data no load will arrive to trigger requestAds, so ads are requested here.
        if (isCreated && adObjects == null) {
            requestAds();
        }
    }

    @Override
    protected void onInvisible() {
        // Retry asks again for the current page value and shows the loading view in place of the
        // retry text.
        wifiOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAvatarsByType(category, page, pageSize);
                wifiOffView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new AvatarListPresenter(this);
    }

    public void onAvatarsLoaded(List<AvatarInfo> resultList) {
        binding.swipeLayout.setRefreshing(false);
        binding.loadingView.stop();
        wifiOffView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty page disables paging and re-notifies the last row so the footer can redraw.
        if (resultList.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            // With pageSize 15, a page of 15 keeps paging on and a page of 14 ends it.
            if (resultList.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            // Ads are spliced into resultList before it reaches the adapter, so the inserted range
            // and the positions include them.
            insertAdsInto(resultList);
            if (page == 1) {
                adapter.setAvatarInfos(resultList);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                // insertStart is the old row count, so the new rows, ads included, are announced
                // right after the existing ones.
                int insertStart = adapter.getItemCount();
                adapter.addAvatarInfos(resultList);
                loadMoreAdapter.notifyItemRangeInserted(insertStart, resultList.size());
            }
            // Fetches only when no ads are held; when ads are already held, insertAdsInto has just
            // placed them.
            requestAds();
        }
    }

    /**
     * 请求广告
     */
    private void requestAds() {
        // Requests ads once; the callback places them straight into the adapter list when they
        // arrive after data is already shown, and any exception during that ends the insertion
        // without a report.
        if (adObjects == null) {
            AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_POSITION_ID", 10, 268, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> nativeADDataRefList) {
                    adObjects = nativeADDataRefList;
                    try {
                        if (adObjects != null && adPositions.size() < adObjects.size() && adapter.getItemCount() > 3) {
                            // With 17 rows this gives (17 - 3) / 10 + 1 = 2, so ads go to index 3
                            // and then 13, each insert shifting later rows down before the next is
                            // placed.
                            int newRealDataLen = (adapter.getItemCount() - adStartPosition) / adInterval + 1;
                            while (adPositions.size() < newRealDataLen) {
                                int insertPosition = adStartPosition + adInterval * adPositions.size();//每次循环追加元素，所以每次广告的增量都在原基础上增加
                                // adPositions.size() is read before put, so ad k (counting from 0)
                                // gets index 3 + 10k; after put, size() - 1 selects that same ad
                                // object for the row.
                                adPositions.put(adObjects.get(adPositions.size()), insertPosition);
                                AvatarInfo adInfo = new AvatarInfo();
                                adInfo.setADData(true);
                                adInfo.setAdObject(adObjects.get(adPositions.size() - 1));
                                adapter.insertAvatarInfo(insertPosition, adInfo);
                                loadMoreAdapter.notifyItemInserted(insertPosition);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdClosed(Object object) {

                }
            });
        }
    }

    /**
     * 将广告向列表插入
     */
    private void insertAdsInto(List<AvatarInfo> resultList) {
        // Computes ad slots over the rows already shown plus this page, then maps each new slot
        // into resultList. On page 2, with 17 rows shown (15 avatars, 2 ads) and 15 arriving,
        // resultListLenTmp is 32, dataCount is 15 and newRealDataLen is (32 - 3) / 10 + 1 = 3. The
        // third ad's slot 23 becomes 23 - 17 = 6 in resultList, which puts it at overall index 23
        // after the append.
        try {
            if (adObjects != null && adPositions.size() < adObjects.size()) {
                int resultListLenTmp = 0;
                int dataCount = 0;//本次新加入的数量
                // On page 1 the adapter's old rows are replaced, so only the new page counts.
                if (page == 1) {
                    resultListLenTmp = resultList.size();
                    dataCount = resultListLenTmp;
                } else {
                    resultListLenTmp = resultList.size() + adapter.getItemCount();
                    dataCount = resultList.size();
                }
                // A list shorter than four rows has no index 3 for the first ad.
                if (resultListLenTmp > 3) {
                    int newRealDataLen = (resultListLenTmp - adStartPosition) / adInterval + 1;
                    while (adPositions.size() < newRealDataLen) {
                        int insertPosition = adStartPosition + adInterval * adPositions.size();
                        adPositions.put(adObjects.get(adPositions.size()), insertPosition);
                        AvatarInfo adInfo = new AvatarInfo();
                        adInfo.setADData(true);
                        adInfo.setAdObject(adObjects.get(adPositions.size() - 1));
                        //如果计算出的位置不小于前面已有的数量，将位置值减去前面的数量，得到在新数据中的位置
                        if (insertPosition >= resultListLenTmp - dataCount) {
                            insertPosition = insertPosition - (resultListLenTmp - dataCount);
                        }
                        // resultList grows with each ad, so later slots in this loop already count
                        // the ads inserted before them; a page-1 list of 15 gets ads at 3, then at
                        // 13 in a list of 16.
                        resultList.add(insertPosition, adInfo);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Ad objects are typed as Object, so each is released by calling its public no-argument
        // destroy method through reflection; an object without one only logs a stack trace.
        super.onDestroy();
        //销毁广告对象
        if (adObjects != null) {
            for (Object adView : adObjects) {
                if (adView != null) {
                    try {
                        Method method = adView.getClass().getMethod("destroy");
                        method.invoke(adView);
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

    public void showLoadError() {
        binding.swipeLayout.setRefreshing(false);
        binding.loadingView.stop();
        // A failed first page shows the retry view instead of the list. A failed later page undoes
        // the increment from onLoadMore, so the next attempt asks for the same page.
        if (page == 1) {
            wifiOffView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing adPositions lets the held ads be placed again from index 3 in the fresh page 1;
        // adObjects is kept, so no new ad request is made.
        adPositions.clear();
        page = 1;
        presenter.loadAvatarsByType(category, page, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Because page is above 1 here, onAvatarsLoaded will append the result rather than replace
        // the list.
        page++;
        presenter.loadAvatarsByType(category, page, pageSize);
    }

    @Override
    public void onItemClick(AvatarInfo avatarInfo) {
        // Request code 1000 ties the result of the detail screen to onActivityResult.
        Intent intent = new Intent(context, AvatarDetailsActivity.class);
        intent.putExtra("avatarInfo", avatarInfo);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onZam(int aid, int uid) {
        presenter.addFavorite(aid, uid);
    }

    @Override
    public void onCollect(int aid) {
        presenter.removeFavorite(aid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the possibly changed item. The first row with the same aid is
        // replaced and only that row is redrawn.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            AvatarInfo avatarInfo = data.getParcelableExtra("avatarInfo");
            if (avatarInfo != null) {
                for (int i = 0; i < adapter.getAvatarInfos().size(); i++) {
                    if (avatarInfo.getAid() == adapter.getAvatarInfos().get(i).getAid()) {
                        adapter.replaceAvatarInfo(i, avatarInfo);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the adapter's list with ads included, which onCreateView strips on restore; super
        // is called only inside this check.
        if (adapter != null && adapter.getAvatarInfos() != null) {
            outState.putParcelableArrayList("avatarInfoList", (ArrayList<? extends Parcelable>) adapter.getAvatarInfos());
            outState.putInt("page", page);
            outState.putInt("category", category);
            super.onSaveInstanceState(outState);
        }
    }
}
