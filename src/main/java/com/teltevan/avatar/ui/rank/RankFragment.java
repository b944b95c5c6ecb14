/*
 * Shows one ranking tab: it loads the list for its category the first time it becomes visible and
 * shows it as a three-column grid. A presenter does the loading and calls back showRankList on
 * success or showNetworkError on failure. In the failure case, tapping the error view retries the
 * load.
 */
package com.teltevan.avatar.ui.rank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.MyGridLayoutManager;
import com.teltevan.avatar.databinding.FmRankContentBinding;
import com.teltevan.avatar.model.ActiveUser;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.rank.adapter.RankAdapter;
import com.teltevan.avatar.ui.rank.presenter.RankPresenter;

import java.util.List;

public class RankFragment extends BaseFragment {

    private RankAdapter adapter;
    private FmRankContentBinding binding;

    private RankPresenter presenter;

    private static final String ARG_CATEGORY = "category";

    private int category;

    private TextView wifiOffView;

    public static RankFragment newInstance(int category) {
        RankFragment fragment = new RankFragment();
        fragment.category = category;
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The argument wins over the field, so a recreated fragment keeps the category that
        // newInstance gave it.
        if (getArguments() != null) {
            category = getArguments().getInt(ARG_CATEGORY, category);
        }
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_rank_content, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        // isInitialized makes this run once per fragment instance, so later visibility changes do
        // not reload.
        if (visible && !isInitialized) {
            // onFirstVisible must come first, because it finds wifiOffView, which onInvisible then
            // uses to attach the retry listener.
            onFirstVisible();
            onInvisible();
            binding.loadingView.start();
            presenter.loadRank(category);
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        wifiOffView=(TextView) binding.getRoot().findViewById(R.id.tvWifiOff);
        MyGridLayoutManager mgr = new MyGridLayoutManager(getContext(), 3, OrientationHelper.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mgr);
    }

    @Override
    protected void onInvisible() {
        // A retry reloads the same category, hides the error view and restarts the loading
        // animation.
        wifiOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRank(category);
                wifiOffView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is created here and used both by the first load and by retries.
        presenter = new RankPresenter(this);
    }

    public void showRankList(List<ActiveUser> activeUserList) {
        binding.loadingView.stop();
        wifiOffView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Each successful load builds a new adapter rather than updating the old one.
        adapter = new RankAdapter(getContext(), activeUserList);
        binding.recyclerView.setAdapter(adapter);
    }

    public void showNetworkError() {
        binding.loadingView.stop();
        wifiOffView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

}
