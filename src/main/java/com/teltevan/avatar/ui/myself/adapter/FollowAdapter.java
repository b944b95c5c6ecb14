/*
 * Lists followed users in a RecyclerView using the item_follow_bar_user_list binding. Each row
 * shows the nickname, the avatar with a score-based icon, and a line with age and sex. Creating
 * and binding go through buildViewHolder and bindItem. A tap on a row passes the whole UserFollow
 * to the OnFollowClickListener, which decides what happens next.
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
import com.teltevan.avatar.databinding.ItemFollowBarUserListBinding;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

/**
 * 关注
 */

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowViewHolder> {

    private Context context;
    private List<UserFollow> follows;
    private OnFollowClickListener listener;

    public FollowAdapter(Context context, List<UserFollow> follows, OnFollowClickListener listener) {
        this.context = context;
        this.follows = follows;
        this.listener = listener;
    }

    /**
     * Returns the live list, so changes the caller makes to it appear the next time rows are
     * bound.
     */
    public List<UserFollow> getFollows() {
        return follows;
    }

    public void setFollows(List<UserFollow> follows) {
        this.follows = follows;
    }

    /**
     * Appends to the held list in place and calls no notify method.
     */
    public void appendFollows(List<UserFollow> follows) {
        this.follows.addAll(follows);
    }

    public interface OnFollowClickListener {
        void onFollowClick(UserFollow userFollow);
    }

    public class FollowViewHolder extends RecyclerView.ViewHolder {
        public ItemFollowBarUserListBinding binding;

        public FollowViewHolder(ItemFollowBarUserListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public FollowViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ItemFollowBarUserListBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.item_follow_bar_user_list, parent, false);
        return new FollowViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FollowViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(FollowViewHolder holder, int position) {
        final ItemFollowBarUserListBinding binding = holder.binding;
        final UserFollow user = follows.get(position);
        binding.nicknameText.setText(user.getNickname());

        ImageLoader.loadBitmapImage(context, binding.headImage, user.getHeadUrl(),
                VipIconHelper.getVipIcon(Float.parseFloat("" + user.getTotalScore()), context));

        // The age comes from DateUtils.getAge on the birthday. Sex 1 prints 男 and every other
        // value prints 女, so age 25 with sex 2 reads "25岁  女".
        binding.ageSexText.setText(DateUtils.getAge(user.getBirthday()) + "岁  " + (user.getSex() == 1 ? "男" : "女"));

        // Each bind replaces the listener, so a recycled row always reports the entry it currently
        // shows.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollowClick(user);
            }
        });

    }

    @Override
    public int getItemCount() {
        return follows.size();
    }
}
