/*
 * Shows one category of emot posts as a paged, pull-to-refresh list and mixes native ad rows into
 * it. Pages come from EmotListPresenter, which calls back into showEmots or showLoadError. Each
 * page first gets ad rows placed by insertAds, then goes into EmotAdapter, which shares the list
 * object with this fragment and is wrapped by a LoadMoreAdapter footer. Ads are fetched once by
 * loadAds; ad positions are counted over the whole list, so the page counter, the adapter's item
 * count and adPositions must stay in step.
 */
package com.teltevan.avatar.ui.emot;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.teltevan.avatar.databinding.FmEmotBinding;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.emot.adapter.EmotAdapter;
import com.teltevan.avatar.ui.emot.presenter.EmotListPresenter;
import com.teltevan.avatar.ui.photoview.PicsActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreAdapter.LoadMoreListener, EmotAdapter.EmotActionListener {

    /**
     * 1-based page number; onLoadMore raises it before a request and showLoadError lowers it again
     * when a later page fails.
     */
    private int page = 1;
    /**
     * A reply with at least this many items keeps load-more on; a shorter one ends paging.
     */
    private int pageSize = 15;
    private TextView emptyView;
    private FmEmotBinding binding;
    private EmotAdapter adapter;
    private List<EmotInfo> emotList = new ArrayList<>();
    private int category;
    private LoadMoreAdapter loadMoreAdapter;
    private EmotListPresenter presenter;
    /**
     * Null until the ad SDK answers, which also stops loadAds from asking again.
     */
    private List<Object> adList;
    /**
     * Maps each placed ad object to its absolute list index; its size is the number of ads placed
     * so far.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();
    public static int AD_OFFSET = 3;
    public static int AD_INTERVAL = 10;

    /**
     * The category goes into a field, not arguments, so onSaveInstanceState writes it and
     * onCreateView reads it back.
     */
    public static EmotFragment newInstance(int category) {
        EmotFragment fragment = new EmotFragment();
        fragment.category = category;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Restored lists drop their ad rows, because adPositions starts empty again and ads are
        // placed anew once loadAds runs. isCreated then skips the first network load and turns
        // load-more on.
        if (savedInstanceState != null) {
            emotList = savedInstanceState.getParcelableArrayList("emotInfoList");
            page = savedInstanceState.getInt("page");
            category = savedInstanceState.getInt("category");
            if (emotList != null && emotList.size() > 0) {
                // Walks backwards so a removal never shifts an index that has yet to be checked.
                for (int i = emotList.size() - 1; i >= 0; i--) {
                    if (emotList.get(i).isADData()) {
                        emotList.remove(i);
                    }
                }
                isCreated = true;
            } else {
                emotList = new ArrayList<>();
                page = 1;
            }
        }
        // The view is built once and reused by later onCreateView calls. onFirstVisible must run
        // before onInvisible, which needs emptyView.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_emot, container, false);
            rootView = binding.getRoot();
            onFirstVisible();
            onInvisible();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // Only the first visible call does any work; a restored list is shown without a fresh
        // request.
        if (isVisibleToUser && !isInitialized) {
            if (!isCreated) {
                binding.loadingView.start();
                presenter.loadEmotsByType(category, page, pageSize);
            }
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        emptyView = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 1, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));
        int[] ints = getResources().getIntArray(R.array.gplus_colors);
        binding.swipeRefreshLayout.setColorSchemeColors(ints);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new EmotAdapter(context, emotList, screenWidth, this);
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setLoadMoreEnabled(isCreated);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        // A restored list has no ads yet, so they are requested here; a new list gets them after
        // its first page arrives.
        if (isCreated && adList == null) {
            loadAds();
        }
    }

    @Override
    protected void onInvisible() {
        // The empty view doubles as a retry button that repeats the current page request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadEmotsByType(category, page, pageSize);
                emptyView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new EmotListPresenter(this);
    }

    public void showEmots(List<EmotInfo> emotList) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingView.stop();
        emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // On an empty reply, page 1 clears the list. Later pages only redraw the last data row and
        // leave the list as it is.
        if (emotList.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            if (page == 1) {
                adapter.replaceEmotList(emotList);
                loadMoreAdapter.notifyDataSetChanged();
            } else
                loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            if (emotList.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            // Ads must go into the page before it reaches the adapter, so that both cases below
            // insert them along with the content.
            insertAds(emotList);
            if (page == 1) {
                adapter.replaceEmotList(emotList);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                // The start index is read before appending so the inserted range covers only the
                // new rows.
                int start = adapter.getItemCount();
                adapter.appendEmots(emotList);
                loadMoreAdapter.notifyItemRangeInserted(start, emotList.size());
            }
            loadAds();
        }
    }

    /**
     * Requests ads only once. When they arrive, the callback places one at AD_OFFSET and then one
     * every AD_INTERVAL rows over what the adapter already holds. With 15 rows, n = (15 - 3) / 10
     * + 1 = 2, so ads go to rows 3 and 13.
     */
    private void loadAds() {
        if (adList == null) {
            int w = 268;
            AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_POS_ID", 10, w, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> list) {
                    adList = list;
                    try {
                        // If fewer ads arrived than n needs, adList.get throws; the catch ends the
                        // loop and keeps the ads already placed.
                        if (adList != null && adPositions.size() < adList.size()) {
                            if (adapter.getItemCount() > 3) {
                                // one ad at AD_OFFSET, then one every AD_INTERVAL items
                                int n = (adapter.getItemCount() - AD_OFFSET) / AD_INTERVAL + 1;
                                while (adPositions.size() < n) {
                                    int p = AD_OFFSET + AD_INTERVAL * adPositions.size();
                                    adPositions.put(adList.get(adPositions.size()), p);
                                    EmotInfo adData = new EmotInfo();
                                    adData.setADData(true);
                                    adData.setAdObject(adList.get(adPositions.size() - 1));
                                    adapter.insertEmot(p, adData);
                                    loadMoreAdapter.notifyItemInserted(p);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdClosed(Object o) {

                }
            });
        }
    }

    /**
     * Places ads into an incoming page before it reaches the adapter. On later pages, offset is
     * the adapter's current count, ads included. Example: with 17 rows held and a 15-row page,
     * size = 32 and n = 3, so the third ad's absolute index 23 goes to index 6 of the page and
     * ends up at row 23 after the append.
     */
    private void insertAds(List<EmotInfo> emotList) {
        try {
            if (adList != null && adPositions.size() < adList.size()) {
                int size = 0, offset = 0;
                if (page == 1) {
                    size = emotList.size();
                } else {
                    offset = adapter.getItemCount();
                    size = offset + emotList.size();
                }
                if (size > 3) {
                    // positions are counted over the whole list; shift them into the new page
                    int n = (size - AD_OFFSET) / AD_INTERVAL + 1;
                    while (adPositions.size() < n) {
                        int p = AD_OFFSET + AD_INTERVAL * adPositions.size();
                        adPositions.put(adList.get(adPositions.size()), p);
                        EmotInfo adData = new EmotInfo();
                        adData.setADData(true);
                        adData.setAdObject(adList.get(adPositions.size() - 1));
                        emotList.add(p >= offset ? p - offset : p, adData);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad objects are of unknown type, so a public no-arg destroy is called by reflection. An
        // object without one throws NoSuchMethodException, which is printed, and the loop goes on.
        if (adList != null) {
            for (Object o : adList) {
                if (o != null) {
                    try {
                        o.getClass().getMethod("destroy").invoke(o);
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
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingView.stop();
        // A failed first page swaps the list for the retry view. A failed later page undoes
        // onLoadMore's increment, so the next load-more asks for the same page again.
        if (page == 1) {
            emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the placements lets ads be placed again from row 3 of the fresh first page.
        // adList is kept, so no new ad request is made.
        adPositions.clear();
        page = 1;
        presenter.loadEmotsByType(category, page, pageSize);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadEmotsByType(category, page, pageSize);
    }

    @Override
    public void onEmotClick(EmotInfo emotInfo) {
        Intent intent = new Intent(context, EmotDetailsActivity.class);
        intent.putExtra("emotInfo", emotInfo);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onImageClick(String content) {
        ArrayList<String> photoUrls = new ArrayList<>();
        photoUrls.add(content);
        Intent intent = new Intent(context, PicsActivity.class);
        intent.putStringArrayListExtra("urls", photoUrls);
        // The viewer gets a one-URL list that opens at its only entry.
        intent.putExtra("position", 0);
        startActivity(intent);
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    @Override
    public void onZamClick(int eid, int uid) {
        presenter.collectEmot(eid, uid);
    }

    @Override
    public void onCollectClick(int eid) {
        presenter.praiseEmot(eid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns an edited copy. The first row with the same eid is replaced,
        // and only that row is redrawn.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            EmotInfo emotInfo = data.getParcelableExtra("emotInfo");
            if (emotInfo != null) {
                for (int i = 0; i < adapter.getEmotList().size(); i++) {
                    if (emotInfo.getEid() == adapter.getEmotList().get(i).getEid()) {
                        adapter.updateEmot(i, emotInfo);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (adapter != null && adapter.getEmotList() != null) {
            // The cast relies on the adapter's list being an ArrayList, as the list built in this
            // fragment is.
            outState.putParcelableArrayList("emotInfoList", (ArrayList<? extends Parcelable>) adapter.getEmotList());
            outState.putInt("page", page);
            outState.putInt("category", category);
            super.onSaveInstanceState(outState);
        }
    }

}
