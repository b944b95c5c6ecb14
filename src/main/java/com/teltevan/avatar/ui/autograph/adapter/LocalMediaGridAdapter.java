/*
 * Feeds a GridView of picked local images that ends with an add-picture tile. Each cell is a
 * square ImageView whose side splits the total width into columnCount columns. Picked images load
 * from their compressed path, and the cell after the last one shows the add icon. Cells are tagged
 * with "add" or with their index so a click handler can tell them apart.
 */
package com.teltevan.avatar.ui.autograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.candyparty.tgpd.R;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

/**
 * 图片网格
 */
public class LocalMediaGridAdapter extends BaseAdapter {
    private Context context;
    private List<LocalMedia> media;
    private int totalWidth;
    private int padding;
    private int columnCount;
    private int spacing;

    public LocalMediaGridAdapter(Context context, List<LocalMedia> media, int totalWidth, int padding, int spacing, int columnCount) {
        this.context = context;
        this.totalWidth = totalWidth;
        this.padding = padding;
        this.columnCount = columnCount;
        this.spacing = spacing;
        this.media = media;
    }

    /**
     * Only swaps the list; the caller must notify the grid.
     */
    public void setMedia(List<LocalMedia> media) {
        this.media = media;
    }

    @Override
    public int getCount() {
        // One extra cell for the add tile, so an empty list still shows it.
        return media.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return media.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        // Side = (totalWidth - padding - (columnCount - 1) * spacing) / columnCount; e.g. 1080
        // total, 60 padding, 10 spacing and 3 columns give (1080 - 60 - 20) / 3 = 333px squares.
        imageView.setLayoutParams(new AbsListView.LayoutParams((totalWidth - padding - (columnCount - 1) * spacing) / columnCount,
                (totalWidth - padding - (columnCount - 1) * spacing) / columnCount));
        // The position just past the last image is the add tile.
        if (position == media.size()) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.mipmap.icon_add_picture);
            imageView.setTag(R.id.tag_first, "add");
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImageCropped(context, imageView, media.get(position).getCompressPath());
            imageView.setTag(R.id.tag_first, position);
        }
        return imageView;
    }
}
