/*
 * Shows a four-tab pager of bar list fragments, plus buttons to create a bar, publish a post and
 * search. onCreateView inflates the layout only once and reuses rootView after that. The first
 * time the fragment becomes visible, onFirstVisible installs the pager adapter and onInvisible
 * attaches the click handlers; isInitialized then blocks a repeat. Creating a bar goes through
 * CreateBarPresenter after a login check and a VIP level check. Results for request 1002 are
 * passed on to the fragment on the current page.
 */
package com.teltevan.avatar.ui.mainpage;

import android.app.Activity;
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
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.BarFragmentBinding;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.bar.BarListFragment;
import com.teltevan.avatar.ui.bar.FollowBarFragment;
import com.teltevan.avatar.ui.bar.HotBarFragment;
import com.teltevan.avatar.ui.bar.OfficialBarFragment;
import com.teltevan.avatar.ui.bar.ReleasePostActivity;
import com.teltevan.avatar.ui.bar.SearchBarActivity;
import com.teltevan.avatar.ui.presenter.CreateBarPresenter;

public class BarTabFragment extends BaseFragment {
    private BarFragmentBinding binding;
    /**
     * The order and length of this array drive the pager: getCount returns its length, and
     * positions 0 to 3 map to the hot, official, list and follow fragments.
     */
    private String[] tabTitles = new String[]{"热门", "官方吧", "贴吧列表", "我的贴吧"};
    private UserManager userHelper;
    private CreateBarPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When rootView is already set, the existing view is returned, and binding and userHelper
        // keep the objects from the first call.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_bar, container, false);
            rootView = binding.getRoot();
            userHelper = UserManager.getInstance(context);
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Runs setup only on the first visible event. Despite its name, onInvisible is used here
        // to attach the click listeners, once, right after the pager is set up.
        if (isVisible && !isInitialized) {
            onFirstVisible();
            onInvisible();
            isInitialized = true;
        }
    }

    @Override
    protected void initData() {
        presenter = new CreateBarPresenter(context);

    }

    @Override
    protected void onFirstVisible() {
        // getChildFragmentManager keeps the pages as children of this fragment, so they follow its
        // lifecycle.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position from 3 up falls through to FollowBarFragment; getCount keeps
                // positions to 0 to 3.
                if (position == 0) {
                    return new HotBarFragment();
                } else if (position == 1) {
                    return new OfficialBarFragment();
                } else if (position == 2) {
                    return new BarListFragment();
                } else {
                    return new FollowBarFragment();
                }
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void onInvisible() {
        binding.ivCreateBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin gates the action; when it returns false, nothing more happens here.
                if (userHelper.checkLogin()) {
                    // The member score is turned into text and parsed back as a float for
                    // VipIconHelper. Creating a bar needs a level above 3, so level 4 passes and
                    // level 3 gets the toast.
                    float scorce = Float.parseFloat("" + userHelper.getUserInfo().getMemberScore());
                    int vip = VipIconHelper.getVipLevel(scorce);
                    if(vip>3){
                        presenter.createBar(userHelper.getUserId());
                    }else{
                        ToastUtils.showToast(context,"V4用户才能创建贴吧");
                    }
                }
            }
        });
        binding.ivReleasePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userHelper.checkLogin()) {
                    // Posts from this button go to a placeholder bar with id -1 and the official
                    // bar's title.
                    BarInfo bar = new BarInfo();
                    bar.setId(-1);
                    bar.setBarName("官方吧");
                    ReleasePostActivity.start(context, bar);
                }
            }
        });

        binding.layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchBarActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1002 is forwarded. instantiateItem on a
        // FragmentPagerAdapter returns the page fragment already added for the current position,
        // or creates one. Any exception, such as a null adapter before the first visible event, is
        // caught and the result dropped.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            try {
                Fragment fragment = (Fragment) binding.viewPager.getAdapter().instantiateItem(binding.viewPager, binding.viewPager.getCurrentItem());
                fragment.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
            }
        }
    }
}
