/*
 * Shows a paged feed of funny items for one channel in a RecyclerView, with native ad rows spliced
 * in at fixed positions. On first visibility the fragment builds its adapters and asks
 * FunnyListPresenter for page 1. The presenter answers through onFunnyListLoaded or showEmptyView,
 * and onLoadMore from the load-more wrapper requests later pages. pageIndex is shared by all of
 * these: it decides whether a result replaces or extends the list, and it is stepped back when a
 * later page fails. Ad objects are fetched once, placed by insertAds and loadAds into the same
 * item list, and destroyed reflectively in onDestroy.
 */
package com.teltevan.avatar.ui.funny;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.ad.AdListener;
import com.teltevan.avatar.ad.AdLoader;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.CommonFunnyFragmentBinding;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.funny.adapter.FunnyAdapter;
import com.teltevan.avatar.ui.funny.presenter.FunnyListPresenter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the load-more listener of the wrapping adapter and the click and like listener of
 * FunnyAdapter, so all list events come back here.
 */
public class FunnyListFragment extends BaseFragment implements com.recycler.adapter.base.wrapper.LoadMoreAdapter.LoadMoreListener,
        FunnyAdapter.OnFunnyClickListener {
    private CommonFunnyFragmentBinding binding;
    private FunnyAdapter funnyAdapter;
    private com.recycler.adapter.base.wrapper.LoadMoreAdapter loadMoreAdapter;
    private FunnyListPresenter presenter;
    private TextView emptyView;

    private int channelId;
    /**
     * 1-based page last requested; onLoadMore increments it before the request and showEmptyView
     * decrements it when that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private List<FunnyInfo> funnyList = new ArrayList<>();

    /**
     * Null until the first ad load returns; loadAds uses this null check to fetch ads once, and
     * insertAds does nothing while it is null.
     */
    private List<Object> adObjects;
    /**
     * Maps each placed ad object to its list position; its size is both the number of ads placed
     * so far and the index of the next ad object to use.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();
    /**
     * Ads go at absolute list positions adStartPosition + adInterval * n, that is 3, 13, 23 and so
     * on.
     */
    public static int adStartPosition = 3;
    public static int adInterval = 10;

    public static FunnyListFragment newInstance(int channelId) {
        FunnyListFragment fragment = new FunnyListFragment();
        // channelId is held in a field and also in the fragment arguments, so it survives recreation.
        Bundle args = new Bundle();
        args.putInt("channelId", channelId);
        fragment.setArguments(args);
        fragment.channelId = channelId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The argument wins over the field, and the field's value is the default when the key is
        // missing.
        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId", channelId);
        }
        // rootView comes from the base class and is reused when present, so the binding is
        // inflated once and keeps pointing at the same views.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_common_funny, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }


    @Override
    protected void onVisibleChanged(boolean visible) {
        // Runs once, the first time the fragment becomes visible. onFirstVisible must come first
        // because it looks up emptyView, which onInvisible then uses; presenter must already exist
        // from initData.
        if (visible && !isInitialized) {
            onFirstVisible();
            onInvisible();
            binding.loadingView.start();
            presenter.loadFunnyList(channelId, pageIndex, pageSize);
            isInitialized = true;
        }
    }


    @Override
    protected void onFirstVisible() {
        emptyView = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(
                context,
                1,
                getResources().getDimensionPixelSize(R.dimen.recycler_line),
                ContextCompat.getColor(context, R.color.bg_color)));
        // funnyList is handed to the adapter; later changes to the list go through the adapter's
        // setItems, appendItems and addItem.
        funnyAdapter = new FunnyAdapter(context, screenWidth, funnyList,
                this);
        loadMoreAdapter = new com.recycler.adapter.base.wrapper.LoadMoreAdapter<>(funnyAdapter);
        // Load-more stays off until a page arrives with at least pageSize items.
        loadMoreAdapter.setLoadMoreEnabled(false);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void onInvisible() {
        // Retry reloads the same pageIndex, so after a failed first page it asks for page 1 again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadFunnyList(channelId, pageIndex, pageSize);
                emptyView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }


    @Override
    protected void initData() {
        presenter = new FunnyListPresenter(this);
    }

    public void onFunnyListLoaded(List<FunnyInfo> funnyInfos) {
        binding.loadingView.stop();
        emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty page turns load-more off and refreshes the row at the inner adapter's last
        // index; no items are added.
        if (funnyInfos.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(funnyAdapter.getItemCount() - 1);
        } else {
            // A full page means more may follow: 15 items with pageSize 15 enable load-more, while
            // 14 disable it.
            if (funnyInfos.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            // Ad rows are inserted into funnyInfos itself before it reaches the adapter, so the
            // range notified below counts them.
            insertAds(funnyInfos);
            // onLoadMore() advances pageIndex before requesting, so a value of 1 here means the first page,
            // which replaces the list.
            if (pageIndex == 1) {
                funnyAdapter.setItems(funnyInfos);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                int insertStart = funnyAdapter.getItemCount();
                funnyAdapter.appendItems(funnyInfos);
                loadMoreAdapter.notifyItemRangeInserted(insertStart, funnyInfos.size());
            }
            // Fetches ads only the first time; on later pages insertAds places ads from the
            // objects already fetched.
            loadAds();
        }
    }

    private void loadAds() {
        if (adObjects == null) {//全部广告数据只加载一次
            AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_POSITION_ID", 10, 268, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> ads) {
                    adObjects = ads;
                    try {
                        // Fills every slot the current list length allows: count = (itemCount - 3)
                        // / 10 + 1, so 15 rows give 2 ads at positions 3 and 13. Positions are
                        // absolute in the adapter, and each insert shifts later rows down by one.
                        // Any exception is swallowed, and the ads placed so far stay.
                        if (adObjects != null && adPositions.size() < adObjects.size() && funnyAdapter.getItemCount() > 3) {
                            int count = (funnyAdapter.getItemCount() - adStartPosition) / adInterval + 1;
                            while (adPositions.size() < count) {
                                int position = adStartPosition + adInterval * adPositions.size();
                                adPositions.put(adObjects.get(adPositions.size()), position);
                                FunnyInfo adFunnyInfo = new FunnyInfo();
                                adFunnyInfo.setADData(true);
                                // put has already grown the map, so size() - 1 picks the same ad
                                // object that was just used as the key.
                                adFunnyInfo.setAdObject(adObjects.get(adPositions.size() - 1));
                                funnyAdapter.addItem(position, adFunnyInfo);
                                loadMoreAdapter.notifyItemInserted(position);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdClosed(Object ad) {

                }
            });
        }
    }

    /**
     * Places ads into a page that is not yet in the adapter by turning absolute ad positions into
     * offsets inside newItems. Example: with 17 rows shown (15 items, 2 ads) and 15 new items,
     * itemCountAfter is 32 and count is 3. The third ad's position 23 becomes offset 6 in
     * newItems. For page 1, itemCountBefore stays 0, so positions are used unchanged.
     */
    private void insertAds(List<FunnyInfo> newItems) {
        try {
            if (adObjects != null && adPositions.size() < adObjects.size()) {
                int itemCountBefore = 0;
                int itemCountAfter;
                if (pageIndex == 1) {
                    itemCountAfter = newItems.size();
                } else {
                    itemCountBefore = funnyAdapter.getItemCount();
                    itemCountAfter = itemCountBefore + newItems.size();
                }
                if (itemCountAfter > 3) {
                    int count = (itemCountAfter - adStartPosition) / adInterval + 1;
                    while (adPositions.size() < count) {
                        int position = adStartPosition + adInterval * adPositions.size();
                        adPositions.put(adObjects.get(adPositions.size()), position);
                        FunnyInfo adFunnyInfo = new FunnyInfo();
                        adFunnyInfo.setADData(true);
                        adFunnyInfo.setAdObject(adObjects.get(adPositions.size() - 1));
                        if (position >= itemCountBefore) {
                            position -= itemCountBefore;
                        }
                        newItems.add(position, adFunnyInfo);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * The ad objects have no shown common type, so each one is destroyed by calling a public
     * no-argument destroy method through reflection. Any failure is printed and the loop moves on
     * to the next ad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adObjects != null) {
            for (Object adObject : adObjects) {
                if (adObject != null) {
                    try {
                        adObject.getClass().getMethod("destroy").invoke(adObject);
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

    public void showEmptyView() {
        binding.loadingView.stop();
        // A failed later page keeps the current list visible and steps pageIndex back, so the next
        // onLoadMore asks for the same page again.
        if (pageIndex == 1) {//只有第一页数据显示网络错误
            emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            pageIndex--;
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so a result that arrives while pageIndex is 1 is treated
        // as the first page.
        pageIndex++;
        presenter.loadFunnyList(channelId, pageIndex, pageSize);
    }

    @Override
    public void onFunnyClick(FunnyInfo funnyInfo) {
        // Request code 1000 is the code onActivityResult looks for; when a host activity is set,
        // that activity starts the screen instead of this fragment.
        Intent intent = new Intent(context, ImgFunnyDetailsActivity.class);
        intent.putExtra("funnyInfo", funnyInfo);
        if (activity != null) {
            activity.startActivityForResult(intent, 1000);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onFunnyLike(int fid, int position) {
        presenter.likeFunny(fid, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The returned FunnyInfo replaces the first row with the same
        // fid, found by a linear scan; if no row matches, nothing changes.
        if (resultCode == -1) {
            if (requestCode == 1000) {
                FunnyInfo result = data.getParcelableExtra("funnyInfo");
                if (result != null) {
                    for (int i = 0; i < funnyAdapter.getItems().size(); i++) {
                        if (result.getFid() == ((FunnyInfo) funnyAdapter.getItems().get(i)).getFid()) {
                            funnyAdapter.updateItem(i, result);
                            loadMoreAdapter.notifyItemRangeChanged(i, 1);
                            break;
                        }
                    }
                }
            }
        }
    }
}
