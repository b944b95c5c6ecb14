/*
 * Shows active users in a RecyclerView. Each row is inflated from the item_active_user
 * data-binding layout and filled with the user's avatar, with a VIP icon chosen from their score,
 * and their nickname. Tapping a row opens that user's homepage. The adapter keeps the context and
 * list it is given and reads them on every bind and count.
 */
package com.teltevan.avatar.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.databinding.ItemActiveUserBinding;
import com.teltevan.avatar.model.ActiveUser;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

/**
 * @desc 活跃用户
 */

public class ActiveUserAdapter
        extends RecyclerView.Adapter<ActiveUserAdapter.ActiveUserViewHolder> {
    /**
     * Held by reference, so changes made to the caller's list show here only after the
     * RecyclerView is told to rebind. It must not be null, because getItemCount calls size() on
     * it.
     */
    private List<ActiveUser> users;
    private Context context;

    public ActiveUserAdapter(Context context, List<ActiveUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public ActiveUserAdapter.ActiveUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemActiveUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_active_user, parent, false);
        return new ActiveUserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ActiveUserAdapter.ActiveUserViewHolder holder, final int position) {
        ItemActiveUserBinding binding = holder.binding;
        // The user is captured as final, so the click listener below opens the homepage of the
        // user this row had when it was bound.
        final ActiveUser user = users.get(position);
        ImageLoader.loadBitmapImage(context, binding.avatar, user.getHeadUrl(), VipIconHelper.getVipIcon(user.getScoreNum(),context));
        binding.nickname.setText(user.getNickname());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context, user.getUserId(), user.getNickname(), user.getHeadUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ActiveUserViewHolder extends RecyclerView.ViewHolder {
        public ItemActiveUserBinding binding;

        public ActiveUserViewHolder(ItemActiveUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
