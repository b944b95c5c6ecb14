package com.teltevan.avatar.util;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.candyparty.tgpd.R;

/**
 * Fills the title bar (layout include_title_bar) of a screen: title, left button (back by
 * default) and an optional right icon or text.
 */
public class TitleBarHelper {

    private final Activity activity;
    private final TextView titleText;
    private final View layoutLeft;
    private final ImageView ivLeft;
    private final View layoutRight;
    private final ImageView ivRight;
    private final TextView tvRight;

    private TitleBarHelper(final Activity activity, View root) {
        this.activity = activity;
        titleText = (TextView) root.findViewById(R.id.titleText);
        layoutLeft = root.findViewById(R.id.layoutLeft);
        ivLeft = (ImageView) root.findViewById(R.id.ivLeft);
        layoutRight = root.findViewById(R.id.layoutRight);
        ivRight = (ImageView) root.findViewById(R.id.ivRight);
        tvRight = (TextView) root.findViewById(R.id.tvRight);
        setLeft(R.mipmap.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static TitleBarHelper with(Activity activity, View root) {
        return new TitleBarHelper(activity, root);
    }

    public TitleBarHelper setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        return this;
    }

    public TitleBarHelper setTitle(@StringRes int title) {
        return setTitle(activity.getString(title));
    }

    public TitleBarHelper setTitle(@StringRes int title, @DrawableRes int leftIcon, View.OnClickListener left) {
        setTitle(title);
        return setLeft(leftIcon, left);
    }

    public TitleBarHelper setTitle(@StringRes int title, @DrawableRes int leftIcon, View.OnClickListener left,
                                   @DrawableRes int rightIcon, View.OnClickListener right) {
        setTitle(title, leftIcon, left);
        if (ivRight != null) {
            ivRight.setImageResource(rightIcon);
            ivRight.setVisibility(View.VISIBLE);
        }
        return setRightClick(right);
    }

    /**
     * @param rightText  text of the right button
     * @param rightColor its colour, or -1 to keep the layout's
     */
    public TitleBarHelper setTitle(String title, @StringRes int rightText, @ColorRes int rightColor,
                                   View.OnClickListener left, View.OnClickListener right) {
        setTitle(title);
        if (left != null && layoutLeft != null) {
            layoutLeft.setOnClickListener(left);
        }
        if (tvRight != null) {
            tvRight.setText(rightText);
            if (rightColor != -1) {
                tvRight.setTextColor(ContextCompat.getColor(activity, rightColor));
            }
            tvRight.setVisibility(View.VISIBLE);
        }
        return setRightClick(right);
    }

    public TitleBarHelper setTitle(@StringRes int title, @StringRes int rightText, @ColorRes int rightColor,
                                   View.OnClickListener left, View.OnClickListener right) {
        return setTitle(activity.getString(title), rightText, rightColor, left, right);
    }

    private TitleBarHelper setLeft(@DrawableRes int icon, View.OnClickListener listener) {
        if (ivLeft != null) {
            ivLeft.setImageResource(icon);
            ivLeft.setVisibility(View.VISIBLE);
        }
        if (layoutLeft != null) {
            layoutLeft.setVisibility(View.VISIBLE);
            layoutLeft.setOnClickListener(listener);
        }
        return this;
    }

    private TitleBarHelper setRightClick(View.OnClickListener listener) {
        if (layoutRight != null) {
            layoutRight.setOnClickListener(listener);
        }
        return this;
    }
}
