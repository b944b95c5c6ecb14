/*
 * Backs a RecyclerView list of bars, one row per BarInfo showing its icon and name, and hands taps
 * to the OnBarClickListener given at construction. Rows are inflated through data binding and the
 * binding is kept in the holder, so binding a row only sets its image, text and click listener.
 * The list can be replaced with setBars or extended with addBars; neither notifies the
 * RecyclerView, so the caller has to after changing it.
 */
package com.teltevan.avatar.ui.bar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ItemFollowBarBinding;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

public class BarListAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<BarInfo> bars;
    private BarListAdapter.OnBarClickListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder can be cast because onCreateViewHolder only ever builds BarViewHolder
        // instances.
        bindBarViewHolder((BarViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBarViewHolder(parent,viewType);
    }

    public interface OnBarClickListener{
        public void onBarClick(BarInfo bar);
    }

    public void setBars(List<BarInfo> bars){
        this.bars = bars;
    }
    public void addBars(List<BarInfo> bars){
        // Appends to the list object currently held, which is the one the caller passed to the
        // constructor or to setBars, so that list grows too.
        this.bars.addAll(bars);
    }

    public BarListAdapter(Context context, List<BarInfo> bars, OnBarClickListener listener){
        this.context = context;
        this.bars = bars;
        this.listener = listener;
    }

    public BarListAdapter.BarViewHolder createBarViewHolder(ViewGroup parent, int viewType){
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching itself.
        ItemFollowBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_follow_bar, parent, false);
        return new BarListAdapter.BarViewHolder(binding);
    }
    public void bindBarViewHolder(final BarListAdapter.BarViewHolder holder, int position){

        final BarInfo bar = bars.get(position);

        ItemFollowBarBinding binding = holder.binding;

        // A bar with id -1 shows the built-in launcher icon and skips the network load; any other
        // id loads its icon URL with a placeholder.
        if(bar.getId() == -1){
            binding.iconImage.setImageResource(R.mipmap.ic_launcher);
        }else {
            ImageLoader.loadImageWithPlaceholder(context, binding.iconImage, bar.getIconUrl());
        }

        binding.barNameText.setText(bar.getBarName() );

        // The listener captures the bar object rather than the position, so a tap reports the bar
        // bound to this row at bind time.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BarListAdapter.OnBarClickListener) listener).onBarClick(bar);
            }
        });

    }
    @Override
    public int getItemCount() {
        return bars.size();
    }
    /**
     * Keeps the generated binding so rebinding a row needs no view lookups.
     */
    class BarViewHolder extends RecyclerView.ViewHolder{
        ItemFollowBarBinding binding;
        public BarViewHolder(ItemFollowBarBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
