/*
 * Shows three pages of funny content (video, picture and text) in a tabbed pager under a fixed
 * title. Setup happens once, on the first visible event, after onCreateView has inflated and
 * cached the root view. Activity results are forwarded to whichever page fragment is current.
 */
package com.teltevan.avatar.ui.mainpage;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.FmFunnyBinding;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.funny.FunnyListFragment;
import com.teltevan.avatar.ui.funny.TextFunnyFragment;
import com.teltevan.avatar.ui.funny.VideoFunnyFragment;

public class FunnyTabFragment extends BaseFragment {
    private FmFunnyBinding binding;
    /**
     * Each value is passed to the newInstance of the page at the same index. tabTitles must keep
     * the same length and order, since getCount uses this array while the titles come from that
     * one.
     */
    private int[] tabIds = new int[]{41, 10, 29};
    private String[] tabTitles = new String[]{"视频", "图片", "段子"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_funny, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // On the first visible event only, this installs the pager, then calls onInvisible, then
        // marks the fragment initialized so the setup never repeats.
        if (isVisible && !isInitialized) {
            onFirstVisible();
            onInvisible();
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        //设置标题
        binding.titleText.setText("段子");

        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the video page, 1 the image list, and any other position the text
                // page; each gets its id from tabIds.
                if (position == 0) {
                    return   VideoFunnyFragment.newInstance(tabIds[position]);
                } else if (position == 1) {
                    return FunnyListFragment.newInstance(tabIds[position]);
                } else {
                   return TextFunnyFragment.newInstance(tabIds[position]);
                }
            }

            @Override
            public int getCount() {
                return tabIds.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, with no filter on request or result code, to the current page
        // if it is one of the three page types. An exception here, such as a missing adapter, is
        // caught and the result dropped.
        try {
            Object obj = binding.viewPager.getAdapter().instantiateItem(binding.viewPager, binding.viewPager.getCurrentItem());
            if(obj != null){
                if(obj instanceof TextFunnyFragment){
                    ((TextFunnyFragment)obj).onActivityResult(requestCode, resultCode, data);
                }else if(obj instanceof FunnyListFragment){
                    ((FunnyListFragment)obj).onActivityResult(requestCode, resultCode, data);
                }else if(obj instanceof VideoFunnyFragment){
                    ((VideoFunnyFragment)obj).onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
        }
    }
}
