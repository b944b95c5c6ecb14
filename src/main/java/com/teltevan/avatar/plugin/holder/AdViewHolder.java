package com.teltevan.avatar.plugin.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teltevan.avatar.databinding.ItemExpressAdBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public ItemExpressAdBinding binding;

    public AdViewHolder(ItemExpressAdBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static void attachView(ItemExpressAdBinding binding, Object adView) {

        if (binding.container.getChildCount() > 0 && binding.container.getChildAt(0) == adView) {
            return;
        }
        if (binding.container.getChildCount() > 0) {
            binding.container.removeAllViews();
        }
        if (((View) adView).getParent() != null) {
            ((ViewGroup) ((View) adView).getParent()).removeView((View) adView);
        }
        binding.container.addView((View) adView);
        // 通过反射调用广告视图的render方法
        try {
            Method method = adView.getClass().getMethod("render");
            method.invoke(adView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
