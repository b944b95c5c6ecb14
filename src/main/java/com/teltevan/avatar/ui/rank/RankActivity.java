/*
 * Ranking screen with three tabs, each a RankFragment for one category. The tab strip is driven by
 * the pager's page titles.
 */
package com.teltevan.avatar.ui.rank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.RankBinding;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.TitleBarHelper;

public class RankActivity extends BaseActivity {

    private RankBinding binding;

    /**
     * Runs parallel to titles: the page at index i loads categories[i] and is labelled titles[i].
     * Both arrays need the same length, because getCount uses titles alone.
     */
    private int[] categories = new int[]{1, 2, 3};

    private String[] titles = new String[]{"周榜单", "月榜单", "总榜单"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);

        TitleBarHelper
                .with(this, binding.getRoot())
                .setTitle("排行");

        onDataReady();
    }

    @Override
    protected void onDataReady() {
        // FragmentPagerAdapter keeps every created page in memory, which suits this fixed set of
        // three tabs.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return RankFragment.newInstance(categories[position]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
