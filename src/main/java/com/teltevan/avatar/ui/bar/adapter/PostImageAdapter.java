/*
 * Lays out a post's pictures as a grid of equal cells, each a column wide and three quarters of
 * that tall, center-cropped and loaded through loadResizedImage. Cell size comes from the screen
 * width, padding, spacing and column count fixed at construction. Inflated cells are reused
 * through a holder kept in the view's tag, and each call resizes the picture and loads the image
 * for its position.
 */
package com.teltevan.avatar.ui.bar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

public class PostImageAdapter extends BaseAdapter
{
    private Context           context;
    private List<ImageInfo> images;                    // 数据源
    private LayoutInflater    inflater;

    private int               screenWidth;                  // 屏幕宽
    private int               padding;                      // 总留边
    private int               spacing;                      // 格子间隔
    private int               columns;                      // 列数

    public PostImageAdapter(Context context,List<ImageInfo> images,int padding,int spacing,int columns)
    {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.padding = padding;
        this.columns = columns;
        this.spacing = spacing;

        // Held by reference; the caller's list, or a subList view of it, is what gets drawn.
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        return images.size();
    }

    public Object getItem(int position)
    {
        return images.get(position);
    }

    public long getItemId(int id)
    {
        return id;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ImageViewHolder holder;

        // Only a new cell inflates the layout; a recycled one returns the holder stored in its
        // tag.
        if (convertView == null)
        {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.item_psot_image, null);

            holder.picture = (ImageView) convertView.findViewById(R.id.ivPicture);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Width is the usual column share, and height is that integer width times 0.75, truncated.
        // E.g. width 1080, padding 40, spacing 10, 3 columns: (1080-40-20)/3 = 340 wide,
        // (int)(340*0.75) = 255 tall. The division truncates before the multiply, so the width's
        // remainder is lost first.
        RelativeLayout.LayoutParams imgParams =
                new RelativeLayout.LayoutParams((screenWidth-padding-(columns-1)*spacing) /columns,(int)((screenWidth-padding-(columns-1)*spacing) /columns * 0.75));
        holder.picture.setLayoutParams(imgParams);
        holder.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Loaded on every call, so a recycled cell shows the image for its new position.
        ImageLoader.loadResizedImage(this.context, holder.picture, images.get(position).getUrl());

        return convertView;
    }


    /**
     * Caches the single ImageView so recycled cells skip the lookup.
     */
    class ImageViewHolder
    {
        ImageView    picture;
    }
}
