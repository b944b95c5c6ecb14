/*
 * Feeds a grid of square, blurred image thumbnails from a list of URLs, sizing each cell from the
 * total width, padding, spacing and column count. Labels mark GIFs or large images, and views are
 * reused through a holder stored in each view's tag.
 */
package com.teltevan.avatar.ui.head.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.ImageUtils;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private int totalWidth;
    private int horizontalPadding;
    private int columnCount;
    private int columnSpacing;
    private List<String> imageUrls;
    private LayoutInflater inflater;
    private boolean showGifLabel;

    /**
     * Arguments come in the order width, padding, spacing, columns; AvatarAdapter passes
     * gridview_margin as the padding and gridview_padding as the spacing.
     */
    public ImageGridAdapter(Context context, List<String> imageUrls, int totalWidth, int horizontalPadding, int columnSpacing, int columnCount, boolean showGifLabel) {
        this.context = context;
        this.totalWidth = totalWidth;
        this.horizontalPadding = horizontalPadding;
        this.columnCount = columnCount;
        this.columnSpacing = columnSpacing;
        this.imageUrls = imageUrls;
        this.showGifLabel = showGifLabel;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;
        // A new view is inflated and its holder cached in the tag, and a recycled view hands back
        // that holder.
        if (convertView == null) {
            holder = new GridItemHolder();
            convertView = inflater.inflate(R.layout.item_image, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivPicture);
            holder.gifLabel = (TextView) convertView.findViewById(R.id.tvIsGif);
            holder.bigImageLabel = (TextView) convertView.findViewById(R.id.tvBigImg);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        // Each cell is square, with a side equal to the width left after padding and column gaps,
        // split evenly: width 1080, padding 30, spacing 15 and 3 columns give (1080 - 30 - 2 * 15)
        // / 3 = 340.
        holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams((totalWidth - horizontalPadding - (columnCount - 1) * columnSpacing) / columnCount, (totalWidth - horizontalPadding - (columnCount - 1) * columnSpacing) / columnCount));
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The GIF check comes first, so a GIF never shows the big-image label, and its own label
        // appears only when showGifLabel is true. Every branch sets both labels because a recycled
        // view keeps the previous row's visibility.
        if (ImageUtils.isGif(imageUrls.get(position))) {
            if(showGifLabel){
                holder.gifLabel.setVisibility(View.VISIBLE);
                holder.bigImageLabel.setVisibility(View.GONE);
            }else{
                holder.bigImageLabel.setVisibility(View.GONE);
                holder.gifLabel.setVisibility(View.GONE);
            }

        } else if (ImageUtils.isBigImage(imageUrls.get(position))) {
            holder.bigImageLabel.setVisibility(View.VISIBLE);
            holder.gifLabel.setVisibility(View.GONE);
        } else {
            holder.bigImageLabel.setVisibility(View.GONE);
            holder.gifLabel.setVisibility(View.GONE);
        }
        ImageLoader.loadBlurredThumbnail(context, holder.imageView, imageUrls.get(position));
        return convertView;
    }

    /**
     * Caches the three child views found once for each inflated item.
     */
    class GridItemHolder {
        ImageView imageView;
        TextView gifLabel;
        TextView bigImageLabel;
    }
}
