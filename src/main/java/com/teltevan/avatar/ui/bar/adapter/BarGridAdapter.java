/*
 * Feeds a grid view with one cell per bar, showing its icon above its name; tapping a cell opens
 * BarPagerActivity for that bar. Cell width comes from the screen width, total padding, gap and
 * column count, all fixed at construction, and the icon is made square at that width. Inflated
 * cells are reused through a holder stored as the view's tag, so each getView call only resizes
 * the cell, reloads the icon, sets the name and sets the click listener.
 */
package com.teltevan.avatar.ui.bar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.bar.BarPagerActivity;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

public class BarGridAdapter extends BaseAdapter
{
    private Context           context;
    private List<BarInfo> bars;                    // 数据源
    private LayoutInflater    inflater;

    private int               screenWidth;                  // 屏幕宽
    private int               padding;                      // 总留边
    private int               spacing;                      // 格子间隔
    private int               columns;                      // 列数

    public BarGridAdapter(Context context,List<BarInfo> bars,int padding,int spacing,int columns)
    {
        this.context = context;
        // Read once here, so cell sizes follow the width at construction time and not any later
        // width.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.padding = padding;
        this.columns = columns;
        this.spacing = spacing;

        // Kept by reference, not copied, so later changes the caller makes to this list are what
        // getCount and getView see.
        this.bars = bars;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        return bars.size();
    }

    public Object getItem(int position)
    {
        return bars.get(position);
    }

    public long getItemId(int id)
    {
        // The position itself serves as the id.
        return id;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        GridViewHolder holder;

        // Only a fresh cell inflates the layout and looks up its three views; a recycled cell gets
        // its holder back from the tag set below.
        if (convertView == null)
        {
            holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.item_grid_bar, null);

            holder.layout = (LinearLayout) convertView.findViewById(R.id.layoutContent);
            holder.picture = (ImageView) convertView.findViewById(R.id.ivPicture);
            holder.name = (TextView) convertView.findViewById(R.id.tvBarName);

            convertView.setTag(holder);
        }
        else
        {
            holder = (GridViewHolder) convertView.getTag();
        }


        // Width is the space left after padding and the (columns-1) gaps, split evenly by integer
        // division. E.g. width 1080, padding 40, spacing 10, 4 columns: (1080-40-30)/4 = 252 px,
        // with the remainder of 2 dropped. columns must be at least 1 or this divides by zero.
        RelativeLayout.LayoutParams itemParams =
                new RelativeLayout.LayoutParams((screenWidth-padding-(columns-1)*spacing) /columns,ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.layout.setLayoutParams(itemParams);

        // Both sides use the cell width, so the picture is a square exactly as wide as the cell.
        LinearLayout.LayoutParams imgParams =
                new LinearLayout.LayoutParams((screenWidth-padding-(columns-1)*spacing) /columns,(screenWidth-padding-(columns-1)*spacing) /columns);
        holder.picture.setLayoutParams(imgParams);

        ImageLoader.loadImageWithPlaceholder(context, holder.picture, bars.get(position).getIconUrl());
        holder.name.setText(bars.get(position).getBarName());

        // A new listener replaces whatever a recycled cell carried, so a tap opens the bar for the
        // position bound last.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BarPagerActivity.start(context, bars.get(position));
            }
        });

        return convertView;
    }


    /**
     * Keeps the looked-up child views so recycled cells skip findViewById.
     */
    class GridViewHolder
    {
        LinearLayout layout;
        ImageView    picture;
        TextView     name;
    }
}
