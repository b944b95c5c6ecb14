/*
 * Shows picked images as tiles sized for four across, followed by one add tile at index
 * mediaList.size(), and reorders images when they are dragged. The adapter sits inside a
 * HeaderAdapter set through setAdapter. Drag positions arrive in that wrapper's numbering, where 0
 * is the header and mediaList.size() + 1 is the add tile, and move notifications go back to the
 * wrapper. Binding loads each item's cut or compressed path. Tapping an image snapshots the list
 * into ImagesObservable and opens PicturePreviewActivity at that item, while tapping the add tile
 * hands the list to OnAddClickListener.
 */
package com.teltevan.avatar.ui.head.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.teltevan.avatar.common.touch.ItemDragCallback.ItemTouchAdapter;
import com.teltevan.avatar.databinding.ItemImageBinding;
import com.teltevan.avatar.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class ImageGridAdapter2 extends RecyclerView.Adapter implements ItemTouchAdapter {

    private Activity activity;
    private OnAddClickListener listener;
    private int itemWidth;
    private List<LocalMedia> mediaList;
    /**
     * Wrapping adapter that receives notifyItemMoved; while it is null, drags still reorder
     * mediaList but no move is announced.
     */
    private HeaderAdapter adapter;

    /**
     * Replaces the list reference only; nothing is notified here, so the caller must refresh the
     * view.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setAdapter(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageGridAdapter2(Activity context, List<LocalMedia> mediaList, OnAddClickListener listener) {
        this.mediaList = mediaList;
        this.activity = context;
        this.listener = listener;

        DisplayMetrics dm = new DisplayMetrics();
        // 使用activity获取windowmanager
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screen width minus five gaps, split into four tiles; for example a 1080 px screen with a
        // 12 px gap gives (1080 - 60) / 4 = 255 px.
        itemWidth = (dm.widthPixels - 5 * context.getResources().getDimensionPixelSize(R.dimen.gridview_padding_middle)) / 4;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // 不能移动到加号处 第一个是0
        if (fromPosition == mediaList.size() + 1 || toPosition == mediaList.size() + 1 ||
                fromPosition == 0 || toPosition == 0) {
            return;
        }
        // Drops the header offset to turn wrapper positions into mediaList indices.
        fromPosition = fromPosition - 1;
        toPosition = toPosition - 1;
        // Moves the dragged item by adjacent swaps, so items between the two indices shift by one
        // and the rest keep their order; e.g. adapter positions 3 to 1 become indices 2 to 0,
        // swapping (2,1) then (1,0), which puts the item first.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mediaList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mediaList, i, i - 1);
            }
        }
        if (adapter != null) {
            // Re-adds the header offset because the wrapper, not this adapter, owns the on-screen
            // positions.
            adapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Holder whose root height is set to itemWidth once at creation, so every recycled tile keeps
     * that height.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ItemImageBinding binding;

        public ImageViewHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = itemWidth;
            itemView.setLayoutParams(lp);

        }

    }

    @Override
    public int getItemCount() {
        // An empty list yields zero items, so the add tile appears only once at least one image is
        // present; otherwise the count is the images plus one.
        return (mediaList.size() > 0) ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ItemImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_image, parent, false);
        return new ImageViewHolder(binding);
    }

    public void bindItem(ImageViewHolder holder, final int position) {
        ItemImageBinding binding = holder.binding;
        if (position == mediaList.size()) {
            binding.picture.getLayoutParams().height = itemWidth;
            // Scale type and gifText visibility are set in both branches because a holder can be
            // recycled between the add tile and an image tile.
            binding.picture.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.picture.setImageResource(R.mipmap.icon_add_picture);
            binding.gifText.setVisibility(View.GONE);
            binding.picture.setTag(R.id.tag_first, "add");
            binding.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick(mediaList);
                }
            });
        } else {
            binding.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A cut item shows its cut path; otherwise the compressed path is shown, and the GIF
            // label appears only for a GIF that has not been compressed.
            if (mediaList.get(position).isCut()) {
                binding.gifText.setVisibility(View.GONE);
                ImageLoader.loadImageCropped(activity,
                        binding.picture,
                        mediaList.get(position).getCutPath());
            } else {
                if (PictureMimeType.isGif(mediaList.get(position).getPictureType())
                        && !mediaList.get(position).isCompressed()) {
                    binding.gifText.setVisibility(View.VISIBLE);
                } else {
                    binding.gifText.setVisibility(View.GONE);
                }
                ImageLoader.loadImageCropped(activity,
                        binding.picture,
                        mediaList.get(position).getCompressPath());
            }

            // Holds the item itself rather than its index, because drags can reorder mediaList
            // after this bind.
            final LocalMedia media = mediaList.get(position);
            binding.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the list so the preview gets its own list; that same copy goes to
                    // ImagesObservable and into the bundle.
                    List<LocalMedia> selectList = new ArrayList<>();
                    for (LocalMedia media : mediaList) {
                        selectList.add(media);
                    }
                    ImagesObservable.getInstance().saveLocalMedia(selectList);
                    Intent intent = new Intent(activity, PicturePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectList", (Serializable) selectList);
                    // The position is the item's current index in the list at tap time.
                    bundle.putInt("position", selectList.indexOf(media));
                    bundle.putBoolean("hideAction", true);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, 0);
                }
            });
        }
    }

    public interface OnAddClickListener {
        void onAddClick(List<LocalMedia> selectedImages);
    }
}
