/*
 * Shows picked local media as a grid of square, center-cropped thumbnails, each loaded from the
 * item's compressed path. Thumbnail size comes from the screen width, padding, spacing and column
 * count given at construction. Each view also carries its position under the tag_first key.
 */
package com.teltevan.avatar.ui.bar.adapter;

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

public class LocalMediaGridAdapter extends BaseAdapter
{
    private Context           context;
    private List<LocalMedia> medias;                    // 数据源

    private int               screenWidth;                  // 屏幕宽
    private int               padding;                      // 总留边
    private int               spacing;                      // 格子间隔
    private int               columns;                      // 列数

    public LocalMediaGridAdapter(Context context, List<LocalMedia> medias, int padding, int spacing, int columns)
    {
        this.context = context;
        // Captured once, so sizes follow the width at construction time.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.padding = padding;
        this.columns = columns;
        this.spacing = spacing;

        this.medias = medias;
    }

    @Override
    public int getCount()
    {
        return medias.size();
    }

    @Override
    public Object getItem(int i)
    {
        return medias.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // convertView is never reused: every call builds a new ImageView and loads its image
        // again.
        ImageView imageView = new ImageView(context);
        // The ImageView is the grid cell itself, hence AbsListView params; both sides are
        // (screenWidth - padding - (columns-1)*spacing) / columns, e.g. (720-20-2*8)/3 = 228 px.
        // columns must be at least 1.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams((screenWidth - padding - (columns - 1) * spacing) / columns,
                (screenWidth - padding - (columns - 1) * spacing) / columns);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Uses the compressed path rather than the original file path.
        ImageLoader.loadImageCropped(this.context, imageView, medias.get(position).getCompressPath());

        imageView.setTag(R.id.tag_first, position);

        return imageView;
    }

}
