/*
 * Shows one category of nicknames as a paged list with pull-to-refresh, load-more and native ads
 * mixed in at fixed rows. The presenter is asked for a page and answers through showNicknames or
 * showError. showNicknames splices ads into the new page with insertAds before handing it to
 * NicknameAdapter, which LoadMoreAdapter wraps to add the footer. Ads come from one AdLoader
 * request, whose callback also splices ads into rows already shown. adPositions records which ad
 * went where, so the two paths share one count of placed ads. The list, page and typeId are saved
 * across recreation, and ad rows are stripped on restore.
 */
package com.teltevan.avatar.ui.nickname;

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
import com.teltevan.avatar.databinding.FmNicknameBinding;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.nickname.adapter.NicknameAdapter;
import com.teltevan.avatar.ui.nickname.presenter.NicknameListPresenter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NicknameListFragment extends BaseFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreAdapter.LoadMoreListener,
        NicknameAdapter.OnItemActionListener {

    private FmNicknameBinding binding;
    private TextView wifiOffText;

    private NicknameAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Current page, 1-based. onLoadMore raises it before the request, and showError lowers it
     * again when a later page fails.
     */
    private int page = 1;
    /**
     * A page with at least this many results counts as full and keeps load-more on; fewer results
     * end paging.
     */
    private int pageSize = 15;
    private List<NicknameInfo> nicknames = new ArrayList<>();
    private int typeId;
    private NicknameListPresenter presenter;
    /**
     * Ads from the stored ad response. It stays null until one arrives, and loadAds only requests
     * ads while it is null.
     */
    private List<Object> adList;
    /**
     * Every ad received from any response, so all of them are destroyed in onDestroy.
     */
    private List<Object> allAds = new ArrayList<>();
    /**
     * Maps each placed ad to its row. Its size is the number of ads placed so far and also the
     * index of the next ad to take from adList.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();
    /**
     * Ads go at rows adStartIndex, adStartIndex + adInterval and so on, which is 3, 13, 23 with
     * these values.
     */
    public static int adStartIndex = 3;
    public static int adInterval = 10;

    public static NicknameListFragment newInstance(int typeId) {
        NicknameListFragment fragment = new NicknameListFragment();
        fragment.typeId = typeId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // On recreation the saved list is restored without its ad rows, since placement starts
        // over with an empty adPositions. A non-empty list sets isCreated, so onVisibleChanged
        // skips the first request and onFirstVisible enables load-more and fetches ads.
        if (savedInstanceState != null) {
            nicknames = savedInstanceState.getParcelableArrayList("nicknameInfoList");
            page = savedInstanceState.getInt("page");
            typeId = savedInstanceState.getInt("typeId");
            if (nicknames != null && nicknames.size() > 0) {
                // Walks backwards so that removals don't shift the indexes still to be checked.
                for (int i = nicknames.size() -1; i >=0; i--) {
                    if (nicknames.get(i).isADData()) {
                        nicknames.remove(i);
                    }
                }
                isCreated = true;
            } else {
                nicknames = new ArrayList<>();
                page = 1;
            }
        }

        // The view is inflated only once. Setup then runs directly, and onInvisible here only
        // wires the retry tap on the offline text.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_nickname, container, false);
            rootView = binding.getRoot();
            onFirstVisible();
            onInvisible();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // The first request goes out the first time the fragment becomes visible, not at creation,
        // and a restored list skips it.
        if (isVisible && !isInitialized) {
            if (!isCreated) {
                binding.loadingView.start();
                presenter.loadNicknames(typeId,page,pageSize);
            }
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        wifiOffText = (TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.recycler_line),
                ContextCompat.getColor(context, R.color.bg_color)));
        int[] colors = getResources().getIntArray(R.array.gplus_colors);
        binding.swipeRefreshLayout.setColorSchemeColors(colors);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new NicknameAdapter(context, nicknames, this);
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
        // Load-more stays off until a full page arrives, unless data was restored.
        loadMoreAdapter.setLoadMoreEnabled(isCreated);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        if (isCreated && adList == null) {
            loadAds();
        }
    }

    @Override
    protected void onInvisible() {
        // Retrying repeats the request for the current page and shows the loading view in place of
        // the offline text.
        wifiOffText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadNicknames(typeId,page,pageSize);
                wifiOffText.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        // presenter must exist before onVisibleChanged or the retry tap uses it.
        presenter = new NicknameListPresenter(this);
    }

    public void showNicknames(List<NicknameInfo> results) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingView.stop();
        wifiOffText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        // An empty result turns load-more off and leaves the shown list as it is, even on page 1.
        if (results.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            // Exactly pageSize results (15) counts as full, so the next scroll to the end asks for
            // another page, which may come back empty.
            if (results.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            // Ads are spliced into results first, so the range inserted below counts the ad rows
            // too.
            insertAds(results);
            if (page == 1) {
                adapter.setNicknames(results);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                int start = adapter.getItemCount();
                adapter.appendNicknames(results);
                loadMoreAdapter.notifyItemRangeInserted(start, results.size());
            }

            // Requests ads once data is on screen; it does nothing once an ad response has been
            // stored.
            loadAds();
        }
    }

    private void loadAds() {
        if (adList == null) {
            AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_POSITION_ID", 10, 268, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> adList) {
                    // Ads that arrive after rows are shown go straight into NicknameAdapter, and
                    // the number due is worked out from its current row count.
                    NicknameListFragment.this.adList = adList;
                    if (adList != null) {
                        allAds.addAll(adList);
                    }
                    // Any exception, for example when more ads are due than adList holds, ends
                    // placement quietly and keeps the ads already inserted.
                    try {
                        if (NicknameListFragment.this.adList != null && adPositions.size() < NicknameListFragment.this.adList.size()) {
                            if (adapter.getItemCount() > 3) {
                                // With 28 rows, (28 - 3) / 10 + 1 = 3 ads are due, at rows 3, 13
                                // and 23. Each insert shifts later rows down by one before the
                                // next position is used.
                                int adNum = (adapter.getItemCount() - adStartIndex) / adInterval + 1;
                                while (adPositions.size() < adNum) {
                                    int j = adStartIndex + adInterval * adPositions.size();
                                    adPositions.put(adList.get(adPositions.size()), j);
                                    NicknameInfo item = new NicknameInfo();
                                    item.setADData(true);
                                    // The ad just added to adPositions is at index
                                    // adPositions.size() - 1, the same one used as the map key.
                                    item.setAdObject(NicknameListFragment.this.adList.get(adPositions.size() - 1));
                                    adapter.insertNickname(j, item);
                                    loadMoreAdapter.notifyItemInserted(j);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdClosed(Object itemData) {
                }
            });
        }
    }

    // 按固定间隔把广告插入到新加载的数据中
    private void insertAds(List<NicknameInfo> list) {
        // Positions count over the whole list. On page 1 the new list is the whole list, so
        // itemCount is 0. On later pages itemCount is the number of rows already shown, and an ad
        // due at row j goes at index j - itemCount of the new page. Any exception stops insertion
        // quietly.
        try {
            if (adList != null && adPositions.size() < adList.size()) {
                int count;
                int itemCount;
                if (page == 1){
                    count = list.size();
                    itemCount = 0;
                } else {
                    itemCount = adapter.getItemCount();
                    count = itemCount + list.size();
                }
                if (count > 3) {
                    // On page 2, 17 rows are shown (15 plus ads at 3 and 13) and 15 are new, so
                    // count is 32 and (32 - 3) / 10 + 1 = 3. The third ad belongs at row 23 and
                    // goes at index 23 - 17 = 6 of the new page.
                    int adNum = (count - adStartIndex) / adInterval + 1;
                    while (adPositions.size() < adNum) {
                        int j = adStartIndex + adInterval * adPositions.size();
                        adPositions.put(adList.get(adPositions.size()), j);
                        NicknameInfo item = new NicknameInfo();
                        item.setADData(true);
                        item.setAdObject(adList.get(adPositions.size() - 1));
                        list.add(j >= itemCount ? j - itemCount : j, item);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are held only as Object, so each ad ever received is released by calling a
        // no-argument destroy method found by reflection. An ad without one, or whose destroy
        // throws, is just logged.
        if (!allAds.isEmpty()) {
            for (Object ad : allAds) {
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

    public void showError() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingView.stop();
        // A failed first page swaps the list for the offline text. A failed later page only rolls
        // back page, so the next load-more asks for the same page again.
        if (page == 1) {
            wifiOffText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing adPositions restarts ad placement at row 3 with the first stored ad. adList is
        // kept, so the same ads are reused and no new ad request is made.
        adPositions.clear();
        page = 1;
        presenter.loadNicknames(typeId,page,pageSize);
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        page++;
        presenter.loadNicknames(typeId,page,pageSize);
    }

    @Override
    public void onItemClick(NicknameInfo item) {
        Intent intent = new Intent(context, NicknameDetailsActivity.class);
        intent.putExtra("nicknameInfo", item);
        // Request code 1000 is matched in onActivityResult to take the edited item back.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onTextLongClick(String text) {
        showCopyDialog(text);
    }

    @Override
    public void onLike(int nid, int adapterPosition) {
        presenter.reportNickname(nid, adapterPosition);
    }

    @Override
    public void onCollect(int adapterPosition) {
        presenter.deleteNickname(adapterPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the first row whose nid matches the returned item and refreshes only that row.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            NicknameInfo item = data.getParcelableExtra("nicknameInfo");
            if (item != null) {
                for (int i=0; i<adapter.getNicknames().size(); i++) {
                    if (item.getNid() == adapter.getNicknames().get(i).getNid()) {
                        adapter.updateNickname(i, item);
                        loadMoreAdapter.notifyItemRangeChanged(i, 1);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (adapter != null && adapter.getNicknames() != null) {
            // The cast needs getNicknames to return an ArrayList of Parcelable items. Ad rows are
            // saved too and are dropped again in onCreateView.
            outState.putParcelableArrayList("nicknameInfoList", (ArrayList<? extends Parcelable>) adapter.getNicknames());
            outState.putInt("page", page);
            outState.putInt("typeId", typeId);
            super.onSaveInstanceState(outState);
        }
    }
}
