/*
 * Shows signature categories as swipeable tabs, with a retry view that appears when loading fails.
 * onCreate sets up the title bar and then calls onDataReady before loadData; that order matters
 * because loadData attaches a click listener to the error view that onDataReady looks up. The
 * presenter fetches the types and calls back into setupTabs on success or showError on failure.
 * Tapping the error view asks for the types again. setupTabs prepends two fixed tabs and builds
 * one fragment per entry, keyed by its id.
 */
package com.teltevan.avatar.ui.autograph;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ActivityAutographBinding;
import com.teltevan.avatar.model.autograph.AutographType;
import com.teltevan.avatar.ui.autograph.presenter.AutographListPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.List;

/**
 * Hosts the tab strip and pager; the presenter is its only source of data.
 */
public class AutographActivity extends BaseActivity {
    private ActivityAutographBinding binding;
    private TextView errorView;
    private AutographListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_autograph);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_autograph, R.mipmap.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, R.mipmap.icon_search, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent searchIntent = new Intent(context, AutographSearchActivity.class);
                        startActivity(searchIntent);
                    }
                });
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        // The presenter is created here and onDataReady uses it immediately, so this must have run
        // before onDataReady.
        presenter = new AutographListPresenter(this);
    }

    @Override
    protected void onDataReady() {
        // This lookup has to happen before loadData, which dereferences errorView.
        errorView = (TextView) findViewById(R.id.tvWifiOff);
        presenter.loadTypes();
    }

    @Override
    protected void loadData() {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadTypes();
            }
        });
    }

    /**
     * Changes the caller's list in place: two entries are inserted at index 0, with ids -2 and
     * then -1. So [A, B] becomes [-1, -2, A, B], and the tabs show four pages in that order.
     */
    public void setupTabs(final List<AutographType> types) {
        binding.viewPager.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        AutographType latest = new AutographType(-1, "最热");
        types.add(0, new AutographType(-2, "最新"));
        types.add(0, latest);
        // The support ViewPager raises any limit below 1 to its default of 1, so neighbouring
        // pages are still kept.
        binding.viewPager.setOffscreenPageLimit(0);
        // The adapter reads from the same list object, so page count and titles follow that list.
        // Each page's fragment is built on demand from the type id at that position.
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int pos) {
                return AutographListFragment.newInstance(types.get(pos).getId());
            }

            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types.get(position).getTypeName();
            }
        };
        binding.viewPager.setAdapter(fragmentStatePagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public void showError() {
        binding.viewPager.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
