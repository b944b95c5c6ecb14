/*
 * Shows a ranking of users in a RecyclerView. Each row is inflated through data binding into a
 * RankViewHolder and then filled from the ActiveUser at that position. The first three positions
 * get a medal icon and a bare nickname; later positions get a numbered nickname and no icon.
 * Tapping a row starts UserHomepageActivity with that user's id, nickname and head URL. The list
 * passed to the constructor is kept by reference, so getItemCount and binding read whatever it
 * holds at the time.
 */
package com.teltevan.avatar.ui.rank.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.databinding.RankItemBinding;
import com.teltevan.avatar.model.ActiveUser;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter {
    /**
     * context
     */
    private Context context;
    /**
     * data item
     */
    private List<ActiveUser> items;

    public RankAdapter(Context context, List<ActiveUser> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    /**
     * Inflates item_rank without attaching it to the parent, because the RecyclerView attaches the
     * row itself.
     */
    public RankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        RankItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_rank, parent, false);
        return new RankViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRankItem((RankViewHolder) holder, position);
    }

    /**
     * Medals mark the top three, so their names go unnumbered. From the fourth row on, the shown
     * rank is position + 1, e.g. position 3 shows "4.name".
     */
    public void bindRankItem(RankViewHolder holder, int position) {
        final ActiveUser user = items.get(position);
        RankItemBinding binding = holder.binding;
        if (position < 3) {
            binding.tvNickname.setText(user.getNickname());
        } else {
            binding.tvNickname.setText((position + 1) + "." + user.getNickname());
        }

        ImageLoader.loadBitmapImage(context, binding.ivHeadImg, user.getHeadUrl(),
                VipIconHelper.getVipIcon(user.getScoreNum(), context));

        // Every branch sets the visibility because holders are recycled: a holder that showed a
        // medal at position 0 must hide it when rebound at position 5.
        if (position == 0) {
            binding.ivRank.setImageResource(R.mipmap.icon_rank_first);
            binding.ivRank.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            binding.ivRank.setImageResource(R.mipmap.icon_rank_second);
            binding.ivRank.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            binding.ivRank.setImageResource(R.mipmap.icon_rank_third);
            binding.ivRank.setVisibility(View.VISIBLE);
        } else {
            binding.ivRank.setVisibility(View.GONE);
        }
        // The listener captures this row's user, so a recycled holder gets a fresh listener for
        // its new user on every bind.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHomepageActivity.start(context, user.getUserId(), user.getNickname(), user.getHeadUrl());
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {

        public RankItemBinding binding;

        public RankViewHolder(RankItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
