package com.teltevan.avatar.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.databinding.DialogFollowPostBinding;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.bar.adapter.BarListAdapter;
import com.teltevan.avatar.ui.bar.presenter.ReleasePostPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the poster pick the bar a post goes to: the official bar or one of the user's bars.
 */
public class FollowPostDialog extends DialogFragment implements ReleasePostPresenter.BarListView, BarListAdapter.OnBarClickListener {

    private DialogFollowPostBinding binding;
    private Context context;
    private int userId;
    private BarListAdapter.OnBarClickListener listener;
    private ReleasePostPresenter presenter;
    private BarListAdapter adapter;

    public static FollowPostDialog newInstance(Context context, int userId, BarListAdapter.OnBarClickListener listener) {
        FollowPostDialog dialog = new FollowPostDialog();
        dialog.context = context;
        dialog.userId = userId;
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_follow_post, container, false);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new BarListAdapter(context, new ArrayList<BarInfo>(), this);
        binding.recyclerView.setAdapter(adapter);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        presenter = new ReleasePostPresenter(context, this);
        presenter.loadBars(userId, 1, 100);
        return binding.getRoot();
    }

    @Override
    public void onBarsLoaded(List<BarInfo> list) {
        List<BarInfo> bars = new ArrayList<>();
        BarInfo official = new BarInfo();
        official.setId(-1);
        official.setBarName("官方吧");
        bars.add(official);
        for (BarInfo bar : list) {
            if (bar.getId() != -1) bars.add(bar);
        }
        adapter.setBars(bars);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        onBarsLoaded(new ArrayList<BarInfo>());
    }

    @Override
    public void onBarClick(BarInfo bar) {
        listener.onBarClick(bar);
        dismiss();
    }
}
