/*
 * Shows video funny items in a single-type RecyclerView. Each row is an image sized to the item's
 * aspect ratio, with comment and flower counts and a tap that reports the item. onCreateViewHolder
 * and onBindViewHolder only delegate to the public createVideoViewHolder and bindVideoViewHolder.
 * The screen width is read once in the constructor and used for every row's height, and the list
 * setters do not notify the RecyclerView.
 */
package com.teltevan.avatar.ui.funny.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.databinding.FunnyVideoItemBinding;
import com.teltevan.avatar.model.funny.FunnyInfo;

import java.util.List;

/**
 * 视频笑话列表适配器
 * Adapter for displaying video funny items.
 */
public class VideoFunnyAdapter extends RecyclerView.Adapter {

    private List<FunnyInfo> funnyList;
    private VideoFunnyClickListener listener;
    private Context context;
    private int screenWidth;

    /** 视频点击回调 */
    public interface VideoFunnyClickListener {
        void onItemClick(FunnyInfo funny);
    }

    public VideoFunnyAdapter(Context context, List<FunnyInfo> funnyList, VideoFunnyClickListener listener) {
        this.context = context;
        this.funnyList = funnyList;
        this.listener = listener;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    public List<FunnyInfo> getFunnyList() {
        return funnyList;
    }

    public void setFunnyList(List<FunnyInfo> funnyList) {
        this.funnyList = funnyList;
    }

    public void addFunnyList(List<FunnyInfo> funnyList) {
        this.funnyList.addAll(funnyList);
    }

    public void updateFunny(int position, FunnyInfo funny) {
        this.funnyList.set(position, funny);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createVideoViewHolder is the only source of holders in this
        // adapter.
        bindVideoViewHolder((VideoViewHolder) holder, position);
    }

    public void bindVideoViewHolder(VideoViewHolder videoHolder, int position) {
        FunnyInfo funny = funnyList.get(position);
        FunnyVideoItemBinding binding = videoHolder.binding;

        // Calculate image dimensions based on aspect ratio
        float ratio = (float) (screenWidth / 2 - ScreenUtils.dip2px(context, 2.0F)) / funny.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivFunnyImg.getLayoutParams();
        // The computed width only feeds the ratio; the view itself fills its parent.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (ratio * funny.getHeight());

        RequestOptions options = new RequestOptions()
                .placeholder(R.color.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        try {
            // Glide's into() must be called on the main thread. Off the main thread the load is
            // skipped, and the view keeps whatever drawable it already had.
            if (Util.isOnMainThread()) {
                Glide.with(context)
                        .asBitmap()
                        .load(funny.getImgUrl())
                        .transition(new BitmapTransitionOptions().crossFade(500))
                        .apply(options)
                        .into(binding.ivFunnyImg);
            }
        } catch (Exception e) {
            // Image loading errors are ignored
        }

        // Bind statistics
        bindStats(funny, binding);

        // Set click listener
        videoHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up funnyList at the position captured when the row was bound, so it
                // reports whichever item sits at that index at tap time.
                listener.onItemClick(funnyList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return funnyList.size();
    }

    /**
     * 绑定统计数据
     * Bind comment and flower counts.
     */
    public void bindStats(FunnyInfo funny, FunnyVideoItemBinding binding) {
        binding.tvComment.setText("" + funny.getCommentNum());
        binding.tvFlower.setText("" + funny.getZamNum());
    }
    /**
     * viewType is ignored; every row inflates item_video_funny.
     */
    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        FunnyVideoItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_video_funny,
                parent,
                false
        );
        return new VideoViewHolder(binding);
    }

    /**
     * ViewHolder for video funny items.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public FunnyVideoItemBinding binding;

        public VideoViewHolder(FunnyVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
