/*
 * Lays out recommended avatars as square grid cells. The constructor works out a cell height from
 * the available width, and each view holder forces its item to that height. Binding loads a
 * blurred thumbnail into the cell. Tapping any cell gathers the URLs of all current items and
 * opens PicsActivity at the tapped position, fading it in when the fragment's activity is set.
 * setImages replaces the list and addImages appends to it, so callers must notify the RecyclerView
 * after either.
 */
package com.teltevan.avatar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ItemImageBinding;
import com.teltevan.avatar.model.avatar.AvatarRecommendInfo;
import com.teltevan.avatar.ui.mainpage.IndexFragment;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 头像Adapter
 */

public class AvatarGridAdapter extends RecyclerView.Adapter<AvatarGridAdapter.ImageViewHolder> {

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ItemImageBinding binding;

        public ImageViewHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // This reads the outer itemHeight, so the adapter constructor must set it before any
            // holder is created. The width is left as the layout gives it.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = itemHeight;
            itemView.setLayoutParams(lp);
        }
    }

    private List<AvatarRecommendInfo> images;
    private Context context;
    private IndexFragment view;
    /**
     * 每一个的高
     */
    private int itemHeight;

    public AvatarGridAdapter(IndexFragment view, int width, List<AvatarRecommendInfo> images) {
        this.images = images;
        this.view = view;
        this.context = view.context;

        // Three cells share a row with four gaps of m: one at each edge and two between cells. For
        // example, width 1080 and m 12 give (1080 - 48) / 3 = 344 pixels.
        int m = context.getResources().getDimensionPixelSize(R.dimen.gridview_padding_middle);
        // 每一个宽
        itemHeight = (width - m * 4) / 3;
    }

    public void setImages(List<AvatarRecommendInfo> images) {
        this.images = images;
    }

    public void addImages(List<AvatarRecommendInfo> images) {
        // Appends to the list already held, which may be the caller's own list passed in through
        // the constructor or setImages.
        this.images.addAll(images);
    }

    @Override
    public AvatarGridAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image, parent, false);
        return new ImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AvatarGridAdapter.ImageViewHolder holder, final int position) {
        ItemImageBinding binding = holder.binding;
        binding.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadBlurredThumbnail(context,binding.picture,images.get(position).getAvatarUrl());

        binding.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on click rather than on bind, so it lists every item present at the moment
                // of the tap, and position indexes into that same order.
                ArrayList<String> pics = new ArrayList<>();
                for (AvatarRecommendInfo image : images) {
                    pics.add(image.getAvatarUrl());
                }
                Intent intent = new Intent(context, PicsActivity.class);
                intent.putStringArrayListExtra("urls", pics);
                intent.putExtra("position", position);
                context.startActivity(intent);
                if (view.activity != null) {
                    view.activity.overridePendingTransition(android.R.anim.fade_in, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
