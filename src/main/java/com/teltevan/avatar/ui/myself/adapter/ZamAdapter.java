/*
 * Lists ZamInfo entries, each a flower sent to the user, in a RecyclerView with the item_zam
 * binding. The current user is fetched once in the constructor. Each row shows the sender's
 * avatar, nickname and a dated line whose wording depends on whether the sender is that user, and
 * tapping the avatar opens the sender's homepage.
 */
package com.teltevan.avatar.ui.myself.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ZamItemBinding;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.ZamInfo;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

public class ZamAdapter extends RecyclerView.Adapter<ZamAdapter.ZamViewHolder> {

    private Context context;
    private List<ZamInfo> zams;
    /**
     * Captured at construction, so a change of account afterwards is not reflected until a new
     * adapter is made.
     */
    private UserInfo currentUser;

    public ZamAdapter(Context context, List<ZamInfo> zams) {
        this.zams = zams;
        this.context = context;

        currentUser = UserManager.getInstance(context).getUserInfo();
    }

    /**
     * Appends to the held list in place without notifying the RecyclerView.
     */
    public void appendZams(List<ZamInfo> zams) {
        this.zams.addAll(zams);
    }

    class ZamViewHolder extends RecyclerView.ViewHolder {
        ZamItemBinding binding;

        public ZamViewHolder(ZamItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ZamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ZamViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ZamItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_zam, parent, false);

        return new ZamViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ZamViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ZamViewHolder holder, int position) {
        final ZamItemBinding binding = holder.binding;
        final ZamInfo zam = zams.get(position);

        ImageLoader.loadBitmapImage(context, binding.ivHeadImg, zam.getHeadUrl(),
                VipIconHelper.getVipIcon(Float.parseFloat("" + zam.getTotalScore()), context));

        binding.ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zam.getId() serves as the sender's user id here and in the comparison below.
                UserHomepageActivity.start(context, zam.getId(), zam.getNickname(), zam.getHeadUrl());
            }
        });

        binding.tvNickName.setText(zam.getNickname());
        // The creation time string is parsed as a long and formatted as "MM-dd". If the sender's
        // id equals the current user's id the self-gift wording is used, otherwise the "送了你一朵花"
        // text.
        if (currentUser.getId() != zam.getId()) {
            binding.tvTips.setText("在 " + DateUtils.formatDate(Long.parseLong(zam.getCreatetime()), "MM-dd") + " 送了你一朵花");
        } else {
            binding.tvTips.setText("在 " + DateUtils.formatDate(Long.parseLong(zam.getCreatetime()), "MM-dd") + " 送了自己一朵花，感觉棒棒哒。");
        }

    }

    @Override
    public int getItemCount() {
        return zams.size();
    }
}
