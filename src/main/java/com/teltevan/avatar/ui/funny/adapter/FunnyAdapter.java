/*
 * Binds a list that mixes image funny items with native ad rows. Each image row's picture is sized
 * to the container width and loaded with Glide, and its like checkbox is driven by a per-position
 * liked map. likedStates is rebuilt from each item's isZam value whenever items are set, appended
 * or inserted, so it stays aligned with list positions. Ad rows are filled by AdViewHolder from
 * the item's ad object. Clicks and likes go out through OnFunnyClickListener.
 */
package com.teltevan.avatar.ui.funny.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.databinding.ItemImgFunnyBinding;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.util.ImageUtils;
import com.teltevan.avatar.util.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunnyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FunnyInfo> items;
    private UserManager userHelper;
    private FunnyAdapter.OnFunnyClickListener listener;
    /**
     * Liked flag per list position, seeded from getIsZam() > 0. It is keyed by index, so any
     * change that shifts positions has to rebuild it.
     */
    private Map<Integer, Boolean> likedStates = new HashMap<>();
    /**
     * Width in pixels that image rows are scaled against, supplied by the caller.
     */
    private int containerWidth;

    public FunnyAdapter(Context context, int containerWidth,
                        List<FunnyInfo> items, OnFunnyClickListener listener) {
        this.context = context;
        this.containerWidth = containerWidth;
        userHelper = UserManager.getInstance(context);
        this.items = items;
        this.listener = listener;
        for (int i = 0; i < items.size(); i++) {
            likedStates.put(i, items.get(i).getIsZam() > 0);
        }
    }

    public List<FunnyInfo> getItems() {
        return items;
    }

    public void setItems(List<FunnyInfo> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            likedStates.put(i, items.get(i).getIsZam() > 0);
        }
    }

    /**
     * Inserting shifts later positions, so the whole liked map is rebuilt. Any exception from the
     * insert, such as an out-of-range index, is caught and the list is left as it was.
     */
    public void addItem(int position, FunnyInfo item) {
        try {
            this.items.add(position, item);
            for (int i = 0; i < items.size(); i++) {
                likedStates.put(i, items.get(i).getIsZam() > 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the map over the whole combined list, not just the new items, so every index gets
     * an entry.
     */
    public void appendItems(List<FunnyInfo> items) {
        this.items.addAll(items);
        for (int i = 0; i < this.items.size(); i++) {
            likedStates.put(i, this.items.get(i).getIsZam() > 0);
        }
    }

    /**
     * Replacing an item leaves other positions unchanged, so only this index's liked flag is
     * refreshed.
     */
    public void updateItem(int position, FunnyInfo funny) {
        this.items.set(position, funny);
        likedStates.put(position, items.get(position).getIsZam() > 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only 654 produces an image row. Every other view type, including 655, is inflated as an
        // ad row.
        if (viewType == 654) {
            ItemImgFunnyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_img_funny, parent, false);
            holder = new FunnyAdapter.ImageViewHolder(binding);
        } else {
            ItemExpressAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_express_ad, parent, false);
            holder = new AdViewHolder(binding);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // 655: ad item, 654: image item
        return items.get(position).isADData() ?
                655 : 654;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            FunnyInfo funny = items.get(position);
            ItemImgFunnyBinding binding = ((ImageViewHolder) holder).binding;
            binding.contentText.setText(TextUtil.formatContent(funny.getContent()).trim());
            final RequestOptions options = new RequestOptions().placeholder(R.color.image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);
            int imgWidth = funny.getWidth();
            int imgHeight = funny.getHeight();
            // Scale that fits the image to the container width minus a 23.6 dp margin. Example: a
            // 1000 px target and a 500×300 image give a scale of 2 and a height of 600 px.
            float scale = (float) (containerWidth - ScreenUtils.dip2px(context, 23.6f)) / imgWidth;
            RelativeLayout.LayoutParams imgPs = (RelativeLayout.LayoutParams) binding.contentImage.getLayoutParams();
            //宽图
            imgPs.width = containerWidth - ScreenUtils.dip2px(context, 23.6f);
            imgPs.height = (int) (imgHeight * scale);

            if (ImageUtils.isGif(funny.getImgUrl())) {
                // GIFs wider than 1.2 times their height use the full-width sizing. Slightly wide
                // ones get a 200 dp width. Square or tall ones get a 200 dp height: a 400×600 GIF
                // becomes two thirds of 200 dp wide.
                if (imgWidth > imgHeight * 1.2) {
                    imgPs.width = containerWidth - ScreenUtils.dip2px(context, 23.6f);
                    imgPs.height = (int) (imgHeight * scale);
                } else if (imgWidth > imgHeight) {
                    float scale1 = (float) ScreenUtils.dip2px(context, 200) / imgWidth;
                    imgPs.width = ScreenUtils.dip2px(context, 200);
                    imgPs.height = (int) (imgHeight * scale1);
                } else {
                    float scale1 = (float) ScreenUtils.dip2px(context, 200) / imgHeight;
                    imgPs.width = (int) (imgWidth * scale1);
                    imgPs.height = ScreenUtils.dip2px(context, 200);
                }
                binding.contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
                try {
                    // Glide loads are started only when binding on the main thread. Otherwise the
                    // view keeps whatever it last showed.
                    if (Util.isOnMainThread()) {
                        Glide.with(context).asGif()
                                .load(funny.getImgUrl())
                                .apply(options)
                                .into(binding.contentImage);
                    }
                } catch (Exception e) {
                }
                binding.bigImageText.setVisibility(View.GONE);
            } else if (imgHeight > imgWidth * 4) {
                //长图
                imgPs.height = containerWidth / 2;
                binding.contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
                if (Util.isOnMainThread()) {
                    Glide.with(context).asBitmap()
                            .load(ImageUtils.toCropUrl(funny.getImgUrl(), imgWidth, imgWidth / 2))
                            .apply(options)
                            .transition(new BitmapTransitionOptions().crossFade(500))
                            .into(binding.contentImage);
                }
                binding.bigImageText.setVisibility(View.VISIBLE);
            } else {
                //正常比例
                binding.contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
                if (Util.isOnMainThread()) {
                    Glide.with(context).asBitmap()
                            .load(funny.getImgUrl())
                            .apply(options)
                            .transition(new BitmapTransitionOptions().crossFade(500))
                            .into(binding.contentImage);
                }
                binding.bigImageText.setVisibility(View.GONE);
            }
            // The listener is removed before setChecked so the state restored for a recycled row
            // does not run the like logic.
            binding.flowerCheckBox.setOnCheckedChangeListener(null);
            binding.commentText.setText("" + funny.getCommentNum());
            binding.flowerCheckBox.setText("" + funny.getZamNum());
            binding.flowerCheckBox.setChecked(likedStates.get(position));
            binding.flowerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A like cannot be withdrawn. A logged-in user who unchecks gets a toast and
                    // the box is re-checked, while checking marks the item liked, bumps its count
                    // locally and reports the like with -1. A logged-out toggle is reverted.
                    if (userHelper.isLogin()) {
                        if (!isChecked) {
                            ToastUtils.showToast(context, "你已经给作者送过小花了");
                            binding.flowerCheckBox.setChecked(true);
                            likedStates.put(position, true);
                        } else {
                            funny.setIsZam(1);
                            funny.setZamNum(funny.getZamNum() + 1);
                            likedStates.put(position, true);
                            binding.flowerCheckBox.setText("" + funny.getZamNum());
                            listener.onFunnyLike(funny.getFid(), -1);
                        }
                    } else {
                        binding.flowerCheckBox.setChecked(!isChecked);
                        likedStates.put(position, !isChecked);
                    }
                }
            });

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at click time using the holder's current adapter position.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onFunnyClick(items.get(current));
                }
            });
        } else {
            // Ad rows carry no text or image of their own; the item's ad object is rendered into
            // the ad binding.
            AdViewHolder.attachView(((AdViewHolder) holder).binding, items.get(position).getAdObject());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Inner (non-static) holder that exposes the image row's binding to onBindViewHolder.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ItemImgFunnyBinding binding;

        public ImageViewHolder(ItemImgFunnyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the hosting screen. onFunnyLike receives the item's fid, and this adapter
     * always passes -1 as like.
     */
    public interface OnFunnyClickListener {
        void onFunnyClick(FunnyInfo funny);

        void onFunnyLike(int fid, int like);
    }

}
