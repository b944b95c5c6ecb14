/*
 * Shows a list of UserFollow rows in a RecyclerView, each with a nickname, an avatar and a pair of
 * follow/followed buttons. onCreateViewHolder and onBindViewHolder hand off to buildViewHolder and
 * bindItem, which inflate the item_fans binding and fill it from the entry at the given position.
 * The login state is read once in the constructor and decides whether the buttons follow each
 * entry's follow flag. A button tap passes the uid to the OnFollowToggleListener and swaps the two
 * buttons in place, and a tap on the row opens that user's homepage.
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
import com.teltevan.avatar.databinding.FansItemBinding;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

/**
 * 粉丝
 */

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansViewHolder> {
    private Context context;
    private List<UserFollow> follows;
    private OnFollowToggleListener listener;
    private UserManager userManager;
    /**
     * Copied from isLogin() at construction and never refreshed, so a login made after the adapter
     * is built only shows up in a new adapter.
     */
    private boolean followEnabled;

    public FansAdapter(Context context, List<UserFollow> follows, OnFollowToggleListener listener) {
        this.context = context;
        this.follows = follows;
        this.listener = listener;

        userManager = UserManager.getInstance(context);
        followEnabled = userManager.isLogin();
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so the caller has to trigger
     * the refresh.
     */
    public void setFollows(List<UserFollow> follows) {
        this.follows = follows;
    }

    /**
     * Adds to the list already held, which is the same object passed to the constructor or
     * setFollows, so the caller's list grows too. No notify method is called.
     */
    public void appendFollows(List<UserFollow> follows) {
        this.follows.addAll(follows);
    }

    public interface OnFollowToggleListener {
        void onFollowToggle(int uid);
    }

    public class FansViewHolder extends RecyclerView.ViewHolder {
        public FansItemBinding binding;

        public FansViewHolder(FansItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public FansViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        FansItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.item_fans, parent, false);
        return new FansViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FansViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(FansViewHolder holder, int position) {
        final UserFollow user = follows.get(position);
        final FansItemBinding binding = holder.binding;

        binding.nickNameText.setText(user.getNickname());

        // The total score is turned into a float through its string form and passed to
        // VipIconHelper. The icon it returns goes to ImageLoader together with the head URL.
        ImageLoader.loadBitmapImage(context, binding.headImage, user.getHeadUrl(),
                VipIconHelper.getVipIcon(Float.parseFloat("" + user.getTotalScore()), context));

        // For a logged-in user, getIsFollow() above zero shows the followed button and hides the
        // follow button, and zero or less does the reverse. Without a login only the follow
        // button's visibility is set.
        if (followEnabled) {
            if (user.getIsFollow() > 0) {
                binding.followButton.setVisibility(View.GONE);
                binding.followedButton.setVisibility(View.VISIBLE);
            } else {
                binding.followButton.setVisibility(View.VISIBLE);
                binding.followedButton.setVisibility(View.GONE);
            }
        } else {
            binding.followButton.setVisibility(View.VISIBLE);
        }

        // Both button handlers do nothing unless checkLogin() returns true. Only the two views are
        // swapped, and the entry's isFollow value stays as it was, so a later rebind of this row
        // shows the state stored in the model.
        binding.followedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.checkLogin()) {
                    listener.onFollowToggle(user.getUid());
                    binding.followButton.setVisibility(View.VISIBLE);
                    binding.followedButton.setVisibility(View.GONE);
                }
            }
        });

        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.checkLogin()) {
                    listener.onFollowToggle(user.getUid());
                    binding.followButton.setVisibility(View.GONE);
                    binding.followedButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // A tap anywhere else on the row opens the homepage with the entry's uid, nickname and
        // head URL.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context, user.getUid(), user.getNickname(), user.getHeadUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return follows.size();
    }
}
