/*
 * Shows five tabs of content lists for the stored user, one fragment per tab. onCreate sets the
 * title and reads UserInfo from UserManager before calling onDataReady. The order matters because
 * the pager adapter's getItem reads userInfo.getId() each time it creates a fragment.
 */
package com.teltevan.avatar.ui.myself;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ReleaseBinding;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.content.AutographListFragment;
import com.teltevan.avatar.ui.myself.content.AvatarListFragment;
import com.teltevan.avatar.ui.myself.content.EmotListFragment;
import com.teltevan.avatar.ui.myself.content.NicknameListFragment;
import com.teltevan.avatar.ui.myself.content.PostListFragment;
import com.teltevan.avatar.util.TitleBarHelper;

public class ReleaseActivity extends BaseActivity {
    /**
     * Tab count and order come from this array. getItem maps positions 0 to 4 to fragments in the
     * same order, so both must change together.
     */
    private String[] tabTitles = {"头像", "签名", "网名", "表情", "帖子"};
    private ReleaseBinding binding;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_release);
        userInfo = UserManager.getInstance(context).getUserInfo();
        onDataReady();
    }

    @Override
    protected void onDataReady() {
        binding.viewPager.setOffscreenPageLimit(0);
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                if (position == 0) {
                    // Positions 0 to 3 pass the user id and 1; position 4, and any higher index,
                    // gets PostListFragment with the id alone.
                    fragment = AvatarListFragment.newInstance(userInfo.getId(), 1);
                } else if (position == 1) {
                    fragment = AutographListFragment.newInstance(userInfo.getId(), 1);
                } else if (position == 2) {
                    fragment = NicknameListFragment.newInstance(userInfo.getId(), 1);
                } else if (position == 3) {
                    fragment = EmotListFragment.newInstance(userInfo.getId(), 1);
                } else {
                    fragment = PostListFragment.newInstance(userInfo.getId());
                }
                return fragment;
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

        // Tab labels come from the adapter's getPageTitle, which reads tabTitles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
