/*
 * Shows a paged vertical list of funny items of one type, with native ads spliced in at fixed
 * rows. The first time the fragment becomes visible it builds the list, starts the loading view
 * and requests page 1. showData and showNetworkError are the entry points for page results.
 * showData first splices any already-fetched ads into the incoming page, then replaces or appends
 * it in FunnyAdapter2, which sits inside a LoadMoreAdapter, and then fetches ads once. onLoadMore
 * advances page, a failed later page rolls it back, and a detail screen's returned item replaces
 * the row with the same fid.
 */
package com.teltevan.avatar.ui.funny;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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
import com.teltevan.avatar.databinding.CommonFunnyFragmentBinding;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.funny.adapter.FunnyAdapter2;
import com.teltevan.avatar.ui.funny.presenter.FunnyPresenter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextFunnyFragment extends BaseFragment implements LoadMoreAdapter.LoadMoreListener, FunnyAdapter2.FunnyActionListener {

    private TextView offlineHint;

    private int type;
    /**
     * One-based number of the page last requested. page == 1 means the incoming data replaces the
     * list; any other value means it is appended.
     */
    private int page = 1;
    /**
     * A reply with at least this many items is taken to mean more pages may exist, so load-more is
     * turned on.
     */
    private int pageSize = 15;
    private List<FunnyInfo> funnyList = new ArrayList<>();

    private CommonFunnyFragmentBinding binding;
    private FunnyPresenter presenter;

    private LoadMoreAdapter loadMoreAdapter;
    private FunnyAdapter2 adapter;

    /**
     * Stores type both in the field and in the arguments Bundle, so onCreateView can recover it
     * from the arguments when the fragment is recreated without this factory.
     */
    public static TextFunnyFragment newInstance(int type) {
        TextFunnyFragment fragment = new TextFunnyFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-reads type from the arguments, falling back to the field's current value when the key
        // is absent.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        // Inflates only once and reuses rootView afterwards, so the list and its adapters survive
        // later onCreateView calls.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_common_funny, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // isInitialized keeps this block to the first time the fragment is shown. Later visibility
        // changes trigger no reload.
        if (isVisible && !isInitialized) {
            onFirstVisible();
            // Called here only to attach the retry click listener to the offline hint, which
            // onFirstVisible has just looked up.
            onInvisible();
            binding.loadingView.start();
            // Relies on presenter having been created in initData before the fragment first
            // becomes visible.
            presenter.loadFunnyList(type, page, pageSize);
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        offlineHint = binding.getRoot().findViewById(R.id.tvWifiOff);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        ListDividerDecoration gridDividerItemDecoration = new ListDividerDecoration(context, DividerItemDecoration.VERTICAL, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color));
        binding.recyclerView.addItemDecoration(gridDividerItemDecoration);
        adapter = new FunnyAdapter2(context, funnyList, this);
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
        // Load-more stays off until a page arrives that is at least pageSize long, so no footer or
        // load-more callback appears before the first result.
        loadMoreAdapter.setLoadMoreEnabled(false);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);

    }

    @Override
    protected void onInvisible() {
        offlineHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page, which showNetworkError has already rolled back for a
                // failed later page.
                presenter.loadFunnyList(type, page, pageSize);
                offlineHint.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new FunnyPresenter(this);
    }

    public void showData(List<FunnyInfo> funnyList) {
        binding.loadingView.stop();
        offlineHint.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty reply disables load-more and asks the wrapper to rebind the row at the
        // adapter's last index, so the footer state is refreshed.
        if (funnyList.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            // Uses the reply's size before insertAds grows it. Example: 15 items with pageSize 15
            // enables load-more, while 12 disables it.
            if (funnyList.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }

            // Ads must be inserted before the list is handed to the adapter, so that the range
            // passed to notifyItemRangeInserted below includes the ad rows.
            insertAds(funnyList);

            if (page == 1) {
                adapter.setFunnyList(funnyList);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                adapter.addFunnyList(funnyList);
                // The new rows are the last funnyList.size() entries, ads included. Example: 17
                // rows before and 16 new ones give a range starting at index 17 with 16 items.
                loadMoreAdapter.notifyItemRangeInserted(adapter.getItemCount() - funnyList.size(), funnyList.size());
            }

            // Fetches ads only while adDataList is still null, so after the first successful
            // callback every later page is served by insertAds from the same ad list.
            loadAd();
        }
    }

    /**
     * Ads occupy rows 3, 13, 23 and so on. The nth ad (counting from zero) sits at AD_START_INDEX
     * + AD_INTERVAL * n.
     */
    public static int AD_START_INDEX = 3;
    public static int AD_INTERVAL = 10;
    private List<Object> adDataList;
    /**
     * Maps each inserted ad object to its row. Its size is both the number of ads placed so far
     * and the index of the next ad to take from adDataList.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();
    private void loadAd() {
        if (adDataList == null) {
            AdLoader.loadAd(context, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", 10, 268, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> ads) {
                    TextFunnyFragment.this.adDataList = ads;
                    try {
                        // Places ads straight into the adapter for rows already on screen.
                        // Example: 15 items gives (15 - 3) / 10 + 1 = 2 slots, so ads go in at
                        // rows 3 and 13, each with its own insert notification.
                        if (adDataList != null && adPositions.size() < adDataList.size() && adapter.getItemCount() > 3) {
                            int adsize = (adapter.getItemCount() - AD_START_INDEX) / AD_INTERVAL + 1;
                            while (adPositions.size() < adsize) {
                                int position = AD_START_INDEX + AD_INTERVAL * adPositions.size();
                                // Reading the ad by index throws once every fetched ad has been
                                // placed. The surrounding catch then ends the loop, leaving later
                                // slots without ads.
                                adPositions.put(adDataList.get(adPositions.size()), position);
                                FunnyInfo adFunny = new FunnyInfo();
                                adFunny.setADData(true);
                                adFunny.setAdObject(adDataList.get(adPositions.size() - 1));
                                adapter.insertFunny(position, adFunny);
                                loadMoreAdapter.notifyItemInserted(position);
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
     * Splices ads into the incoming page, before it reaches the adapter, at the overall rows given
     * by AD_START_INDEX and AD_INTERVAL.
     */
    private void insertAds(List<FunnyInfo> funnyList) {
        try {
            if (adDataList != null && adPositions.size() < adDataList.size()) {
                int newSize;
                int oldSize;
                // On page 1 the incoming list is the whole list, so overall rows equal local
                // indexes. Later pages are offset by the rows the adapter already holds.
                if (page == 1) {
                    oldSize = 0;
                    newSize = funnyList.size();
                } else {
                    oldSize = adapter.getItemCount();
                    newSize = oldSize + funnyList.size();
                }
                if (newSize > 3) {
                    // Example: 17 existing rows plus 15 new ones gives newSize 32 and (32 - 3) /
                    // 10 + 1 = 3 slots. If two ads are already placed, the third goes at overall
                    // row 23.
                    int adSize = (newSize - AD_START_INDEX) / AD_INTERVAL + 1;
                    while (adPositions.size() < adSize) {
                        int position = AD_START_INDEX + AD_INTERVAL * adPositions.size();
                        adPositions.put(adDataList.get(adPositions.size()), position);
                        FunnyInfo adFunny = new FunnyInfo();
                        adFunny.setADData(true);
                        adFunny.setAdObject(adDataList.get(adPositions.size() - 1));
                        // Converts an overall row to an index within the new page. Continuing the
                        // example, row 23 minus the 17 old rows means the ad is inserted at index
                        // 6 of funnyList.
                        if (position >= oldSize) {
                            position -= oldSize;
                        }
                        funnyList.add(position, adFunny);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad objects are untyped, so each one's no-argument destroy method is looked up and
        // invoked by reflection. Any failure is printed and the loop moves on to the next ad.
        if (adDataList != null) {
            for (Object ad : adDataList) {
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

    public void showNetworkError() {
        binding.loadingView.stop();
        // A failed first page swaps the list for the offline hint, whose click retries the
        // request. A failed later page only undoes the increment from onLoadMore, so the next
        // load-more asks for the same page again.
        if (page == 1) {
            offlineHint.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it. showData then appends the result because page is
        // no longer 1.
        page++;
        presenter.loadFunnyList(type, page, pageSize);
    }

    @Override
    public void onFunnyClick(FunnyInfo funny) {
        Intent intent = new Intent(context, TextFunnyDetailsActivity.class);
        intent.putExtra("funnyInfo", funny);
        // Request code 1000 is the value onActivityResult checks for. When a hosting activity is
        // available it launches the detail screen.
        if (activity != null) {
            activity.startActivityForResult(intent, 1000);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onFunnyLongClick(String content) {
        showCopyDialog(content);
    }

    @Override
    public void onFunnyLike(int fid, int like) {
        presenter.likeFunny(fid, like);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the possibly changed item under the same "funnyInfo" key. Only
        // the first row with a matching fid is replaced and redrawn.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            FunnyInfo funny = data.getParcelableExtra("funnyInfo");
            if (funny == null) {
                return;
            }
            for (int i = 0; i < adapter.getFunnyList().size(); i++) {
                if (funny.getFid() == adapter.getFunnyList().get(i).getFid()) {
                    adapter.updateFunny(i, funny);
                    loadMoreAdapter.notifyItemRangeChanged(i, 1);
                    return;
                }
            }
        }
    }
}
