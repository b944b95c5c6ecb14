/*
 * Supplies square ImageViews for a grid of picture URLs, capped at four cells, with an optional
 * add tile after the pictures. getCount limits the cells to maxCount. getView sizes every cell
 * from the total width, padding and spacing, and tags it so a click handler can tell the add tile
 * (tag "add") from a picture (its Integer index).
 */
package com.teltevan.avatar.ui.myself.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import co.bxvip.sdk.R;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

/**
 * 图片栅格适配器
 */

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> images; //图片地址
    private boolean showAddButton; //是否显示添加按钮
    private int maxCount;  //最大数量
    private int spacing; //空白间距
    private int width; //总宽度
    private int padding; //view的内边距

    public ImageGridAdapter(Context context, List<String> images,
                            int width, int padding, int spacing, boolean showAddButton) {
        this.context = context;
        this.width = width;
        this.padding = padding;
        this.maxCount = 4;
        this.spacing = spacing;
        this.images = images;
        this.showAddButton = showAddButton;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        // Two images with the add button give 3 cells. Four or more images give 4 cells, which
        // leaves no room for the add tile.
        return images.size() >= maxCount ? maxCount
                : (showAddButton ? images.size() + 1 : images.size());
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new ImageView is built on every call, and the recycled view argument is not reused.
        ImageView image = new ImageView(context);
        // The cell side is (width - padding - 3 * spacing) / 4 with integer division. For width
        // 1000, padding 40 and spacing 20 that is 900 / 4 = 225.
        image.setLayoutParams(new AbsListView.LayoutParams((width - padding - (maxCount - 1) * spacing) / maxCount,
                (width - padding - (maxCount - 1) * spacing) / maxCount));

        // The add tile sits at index images.size(), the slot right after the last picture, and
        // getCount only reaches it while there are fewer than maxCount images.
        if (i == images.size() && showAddButton) { //添加按钮
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(com.candyparty.tgpd.R.mipmap.icon_add_image);
            image.setTag(com.candyparty.tgpd.R.id.tag_first, "add");  //添加按钮
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //加载缩略图
            ImageLoader.loadImageWithPlaceholder(context, image, images.get(i));
            image.setTag(com.candyparty.tgpd.R.id.tag_first, i); //设置下标纪录
        }
        return image;
    }
}
