package com.teltevan.avatar.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityHomepageBinding;
import com.teltevan.avatar.dialog.MorePopupWindow;
import com.teltevan.avatar.ui.autograph.ReleaseAutographActivity;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.draw.DrawActivity;
import com.teltevan.avatar.ui.emot.ReleaseEmotActivity;
import com.teltevan.avatar.ui.head.ReleaseHeadActivity;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;
import com.teltevan.avatar.ui.mainpage.FunnyTabFragment;
import com.teltevan.avatar.ui.mainpage.IndexFragment;
import com.teltevan.avatar.ui.mainpage.MyselfFragment;
import com.teltevan.avatar.ui.nickname.ReleaseNicknameActivity;
import com.teltevan.avatar.util.PictureSelectorHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The screen StartActivity hands over to: the four tabs in an IndexViewPager, switched by the bottom
 * bar, and the publish menu.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private ActivityHomepageBinding binding;
    private Fragment[] tabs;
    private MorePopupWindow moreWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_homepage);
        binding.tabIndex.setOnClickListener(this);
        binding.tabFunny.setOnClickListener(this);
        binding.tabBar.setOnClickListener(this);
        binding.tabMyself.setOnClickListener(this);
        binding.ivPublish.setOnClickListener(this);

        UserManager userManager = UserManager.getInstance(this);
        if (!userManager.isLogin()) {
            setupTabs(0);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        ServiceFactory.createService().getUnReadMsgCount(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(this, false) {
                    @Override
                    protected void onSuccess(String count) {
                        setupTabs(count.isEmpty() ? 0 : Integer.parseInt(count));
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        setupTabs(0);
                    }
                });
    }

    private void setupTabs(int unreadCount) {
        tabs = new Fragment[]{new IndexFragment(), new FunnyTabFragment(), new BarTabFragment(),
                MyselfFragment.newInstance(unreadCount)};
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tabIndex) {
            binding.viewPager.setCurrentItem(0);
        } else if (v == binding.tabFunny) {
            binding.viewPager.setCurrentItem(1);
        } else if (v == binding.tabBar) {
            binding.viewPager.setCurrentItem(2);
        } else if (v == binding.tabMyself) {
            binding.viewPager.setCurrentItem(3);
        } else if (v == binding.ivPublish) {
            moreWindow = new MorePopupWindow(this, this);
            moreWindow.adjustSize();
            moreWindow.show(binding.getRoot());
        } else {
            // The publish menu's items: the menu closes behind the screen they open.
            moreWindow.dismiss();
            if (v.getId() == R.id.layoutReleaseHead) {
                PictureSelectorHelper.openMultiPicker(this, null);
            } else if (v.getId() == R.id.layoutReleaseEmot) {
                startActivity(new Intent(this, ReleaseEmotActivity.class));
            } else if (v.getId() == R.id.layoutReleaseNickname) {
                startActivity(new Intent(this, ReleaseNicknameActivity.class));
            } else if (v.getId() == R.id.layoutReleaseAutograph) {
                startActivity(new Intent(this, ReleaseAutographActivity.class));
            } else if (v.getId() == R.id.layoutDraw) {
                startActivity(new Intent(this, DrawActivity.class));
            }
        }
    }

    /**
     * The tabs start screens through getActivity(), so their results (1000, 1002, 9001) arrive here
     * and are handed on; 380 is the avatar picker of the publish menu.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 380 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, ReleaseHeadActivity.class);
            intent.putExtra("selectList", (Serializable) PictureSelector.obtainMultipleResult(data));
            startActivity(intent);
        } else if (tabs != null) {
            for (Fragment tab : tabs) {
                tab.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
