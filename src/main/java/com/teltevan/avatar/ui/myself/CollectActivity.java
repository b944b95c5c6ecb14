package com.teltevan.avatar.ui.myself;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityCollectBinding;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.content.AutographListFragment;
import com.teltevan.avatar.ui.myself.content.AvatarListFragment;
import com.teltevan.avatar.ui.myself.content.EmotListFragment;
import com.teltevan.avatar.ui.myself.content.NicknameListFragment;
import com.teltevan.avatar.util.TitleBarHelper;

/**
 * The signed-in user's favourites: the content lists of ReleaseActivity in favourites mode (2).
 */
public class CollectActivity extends BaseActivity {
    private String[] tabTitles = {"头像", "签名", "网名", "表情"};
    private ActivityCollectBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collect);
        TitleBarHelper.with(this, binding.getRoot()).setTitle(R.string.title_activity_collect);
        final int userId = UserManager.getInstance(context).getUserId();
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return AvatarListFragment.newInstance(userId, 2);
                } else if (position == 1) {
                    return AutographListFragment.newInstance(userId, 2);
                } else if (position == 2) {
                    return NicknameListFragment.newInstance(userId, 2);
                }
                return EmotListFragment.newInstance(userId, 2);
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
}
