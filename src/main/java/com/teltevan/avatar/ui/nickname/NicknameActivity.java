/*
 * Shows nickname categories as swipeable tabs. On creation it sets up the title bar, where back
 * closes the screen and search opens NicknameSearchActivity, and then asks NicknameTypePresenter
 * to load the categories. Two public methods switch the screen between states: setupTabs shows the
 * pager with one NicknameListFragment per category, and showEmptyView hides the pager and shows a
 * tappable retry view. The errorView field is looked up in onDataReady and used by loadData and by
 * both state methods, so onDataReady has to run first.
 */
package com.teltevan.avatar.ui.nickname;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ActivityNicknameBinding;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.model.nickname.NicknameType;
import com.teltevan.avatar.ui.nickname.presenter.NicknameTypePresenter;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.List;

public class NicknameActivity extends BaseActivity {

    private ActivityNicknameBinding binding;
    private NicknameTypePresenter presenter;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nickname);

        TitleBarHelper
                .with(this, binding.getRoot())
                .setTitle(R.string.title_activity_nickname, R.mipmap.icon_back,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, R.mipmap.icon_search, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, NicknameSearchActivity.class);
                                startActivity(intent);
                            }
                        });

        // onDataReady runs before loadData because loadData sets a listener on errorView, which
        // onDataReady looks up; both depend on presenter already having been created by initView.
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        // onDataReady and the retry listener dereference this presenter, so it has to exist before
        // either of them runs.
        presenter = new NicknameTypePresenter(this);
    }

    @Override
    protected void onDataReady() {
        errorView = (TextView) findViewById(R.id.tvWifiOff);
        presenter.loadTypes();
    }

    @Override
    protected void loadData() {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view retries the same category load.
                presenter.loadTypes();
            }
        });
    }

    public void setupTabs(final List<NicknameType> types) {
        binding.viewPager.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Both fixed tabs are inserted at index 0, so the one added last comes first. For example,
        // a loaded list [A, B] becomes [-1, -2, A, B], and getCount reports 4. The caller's list
        // is modified in place, and the adapter keeps reading from it.
        NicknameType type = new NicknameType(-1, "最热");
        types.add(0, new NicknameType(-2, "最新"));
        types.add(0, type);

        // Keeps two pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fragments are created on demand from the type id, which is negative for the two
                // fixed tabs.
                return NicknameListFragment.newInstance(types.get(position).getId());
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
        // The tab titles come from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Hides the pager and shows errorView, which also acts as the retry button.
     */
    public void showEmptyView() {
        binding.viewPager.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
