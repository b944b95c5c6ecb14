/*
 * Shows emot categories as tabs over a ViewPager, with one EmotFragment per category. onCreate
 * sets up the title bar, whose search icon opens EmotSearchActivity. It then runs onDataReady,
 * which looks up the retry view and asks EmotTypePresenter for the categories, and loadData, which
 * makes a tap on that retry view request them again. showEmotTypes and showLoadError are the entry
 * points for the outcome, and each swaps which of the pager and the retry view is visible.
 */
package com.teltevan.avatar.ui.emot;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ActivityEmotBinding;
import com.teltevan.avatar.model.emot.EmotType;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.emot.presenter.EmotTypePresenter;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.List;

public class EmotActivity extends BaseActivity {

    private ActivityEmotBinding binding;
    private EmotTypePresenter presenter;
    private TextView wifiOffView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emot);

        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_emot, R.mipmap.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, R.mipmap.icon_search, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EmotSearchActivity.class);
                        startActivity(intent);
                    }
                });

        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        // presenter is only created here, and onDataReady calls it at once, so this must have run
        // before onDataReady.
        presenter = new EmotTypePresenter(this);
    }

    @Override
    protected void onDataReady() {
        wifiOffView = (TextView) findViewById(R.id.tvWifiOff);
        presenter.loadTypes();
    }

    @Override
    protected void loadData() {
        // wifiOffView is looked up in onDataReady, so this must run after it; onCreate keeps that
        // order.
        wifiOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadTypes();
            }
        });
    }

    /**
     * Changes the list it is given: fresh is inserted at index 0 and then hot is inserted at index
     * 0, which leaves hot first. A server list [A, B] becomes [hot (-1), fresh (-2), A, B]. The
     * adapter reads that same list for the count, the titles and the id passed to
     * EmotFragment.newInstance.
     */
    public void showEmotTypes(final List<EmotType> types) {
        binding.viewPager.setVisibility(View.VISIBLE);
        wifiOffView.setVisibility(View.GONE);
        EmotType hot = new EmotType(-1, "最热");
        EmotType fresh = new EmotType(-2, "最新");
        types.add(0, fresh);
        types.add(0, hot);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return EmotFragment.newInstance(types.get(position).getId());
            }

            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types.get(position).getTypeName();
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public void showLoadError() {
        binding.viewPager.setVisibility(View.GONE);
        wifiOffView.setVisibility(View.VISIBLE);
    }
}
