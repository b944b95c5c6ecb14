/*
 * Shows a user's profile page with a header, follow controls, an album grid and five content tabs.
 * start packs userId, nickname and avatar URL into the intent; onCreate reads them back, with
 * userId defaulting to -1 when the extra is missing. onDataReady draws the header from those
 * extras at once, builds the tab pager, and asks the presenter for the full profile. bindUserInfo
 * fills the rest from a UserInfo: description, counts, VIP avatar, sex and age label, album grid
 * and follow buttons. The presenter is created in initView and must exist before onDataReady runs.
 */
package com.teltevan.avatar.ui.myself;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityUserHomepageBinding;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.adapter.ImageGridAdapter;
import com.teltevan.avatar.ui.myself.content.AutographListFragment;
import com.teltevan.avatar.ui.myself.content.AvatarListFragment;
import com.teltevan.avatar.ui.myself.content.EmotListFragment;
import com.teltevan.avatar.ui.myself.content.NicknameListFragment;
import com.teltevan.avatar.ui.myself.content.PostListFragment;
import com.teltevan.avatar.ui.myself.social.UserHomepagePresenter;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.StatusBarHelper;

import java.util.List;

public class UserHomepageActivity extends BaseActivity {
    private ActivityUserHomepageBinding binding;
    private ImageGridAdapter albumAdapter;
    private String nickName, headUrl;
    private int userId;
    /**
     * The order must match the positions in getItem, and its length of 5 is the pager's page
     * count.
     */
    private String[] tabTitles = new String[]{"头像", "签名", "网名", "表情", "帖子"};
    private UserHomepagePresenter presenter;
    private UserManager userManager;

    public static void start(Context context, int userId, String nickName, String headUrl) {
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headUrl", headUrl);
        // CLEAR_TOP drops any activities above an existing instance of this screen in the task,
        // instead of stacking another copy above them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_homepage);
        StatusBarHelper.setStatusBar(this, false);

        userManager = UserManager.getInstance(context);
        nickName = getIntent().getStringExtra("nickName");
        headUrl = getIntent().getStringExtra("headUrl");
        // -1 is used when no id was passed; it goes unchanged to the tab fragments and to
        // loadHomepage.
        userId = getIntent().getIntExtra("userId", -1);
        onDataReady();
    }

    @Override
    protected void initView() {
        // onDataReady calls loadHomepage and the follow buttons call followUser on this object, so
        // it has to be set before either runs.
        presenter = new UserHomepagePresenter(UserHomepageActivity.this);
    }

    @Override
    protected void onDataReady() {

        // The header is filled from the intent extras right away, so the page shows a name and
        // avatar before the profile arrives.
        ImageLoader.loadImageRounded(this, binding.ivHeadBg, headUrl);
        binding.tvNickName.setText(nickName);
        binding.viewPager.setOffscreenPageLimit(0);
        // A state pager adapter may destroy off-screen fragments and keep only their saved state,
        // so getItem must be able to build a fresh fragment for any position.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 3 pass userId and 1. Position 4 and any higher index fall through
                // to the post list.
                if (position == 0) {
                    return AvatarListFragment.newInstance(userId, 1);
                } else if (position == 1) {
                    return AutographListFragment.newInstance(userId, 1);
                } else if (position == 2) {
                    return NicknameListFragment.newInstance(userId, 1);
                } else if (position == 3) {
                    return EmotListFragment.newInstance(userId, 1);
                } else {
                    return PostListFragment.newInstance(userId);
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
        // The tab labels come from getPageTitle, so tabTitles drives both the count and the text.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        //获取用户首页数据
        presenter.loadHomepage(userId);
    }

    /**
     * 绑定用户信息
     */
    public void bindUserInfo(final UserInfo userInfo) {
        binding.tvNickName.setText(userInfo.getNickname());
        // A null, empty or whitespace-only description hides the view. The other branch only sets
        // the text and leaves visibility as it is.
        if (userInfo.getDescStr() == null || userInfo.getDescStr().trim().isEmpty()) {
            binding.tvDesc.setVisibility(View.GONE);
        } else {
            binding.tvDesc.setText(userInfo.getDescStr());
        }
        binding.tvFollow.setText("关注 " + userInfo.getFollowNum());
        binding.tvFans.setText("粉丝 " + userInfo.getFansNum());

        binding.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listeners capture the loaded userInfo, so they use its id and nickname
                // rather than the intent's userId.
                FansOrFollowActivity.startFollows(UserHomepageActivity.this.context, userInfo.getId(), userInfo.getNickname());
            }
        });

        binding.tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FansOrFollowActivity.startFans(UserHomepageActivity.this.context, userInfo.getId(), userInfo.getNickname());
            }
        });

        // Concatenating with "" passes a String; passing an int to setText would be read as a
        // string resource id.
        binding.tvFlower.setText("" + userInfo.getZamCount());
        ImageLoader.loadBitmapImage(context, binding.ivHeadImg, userInfo.getHeadUrl(),
                VipIconHelper.getVipIcon(Float.parseFloat("" + userInfo.getMemberScore()), context));
        // A sex value of 1 selects the _nan icon and label background; any other value, including
        // 0, selects the _nv pair.
        binding.ivSex.setImageResource(userInfo.getSex() == 1 ? R.mipmap.icon_sex_nan1 : R.mipmap.icon_sex_nv1);
        binding.layoutSex.setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.bg_label_nan : R.drawable.bg_label_nv);
        binding.tvAge.setText(DateUtils.getAge(userInfo.getBirthday()));
        List<String> albums = userInfo.getAlbumUrl();
        // An empty album hides the grid; otherwise the grid cells are sized from the screen width
        // and the two dimension resources.
        if (albums.size() > 0) {
            albumAdapter = new ImageGridAdapter(this, albums, screenWidth,
                    getResources().getDimensionPixelSize(R.dimen.gridview_margin1),
                    getResources().getDimensionPixelSize(R.dimen.gridview_padding1), false);
            binding.gridView.setAdapter(albumAdapter);
            binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(UserHomepageActivity.this.context, PicsActivity.class);
                    // The viewer receives the whole album plus the tapped index. Tapping the third
                    // cell sends position 2, so it opens on that image.
                    intent.putStringArrayListExtra("urls", userInfo.getArrayAlbumUrl());
                    intent.putExtra("position", i);
                    UserHomepageActivity.this.startActivity(intent);
                    // The new screen fades in, and 0 means no exit animation for this one.
                    overridePendingTransition(android.R.anim.fade_in, 0);
                }
            });
        } else {
            binding.gridView.setVisibility(View.GONE);
        }

        // These sections stay hidden until profile data has been bound.
        binding.layoutUserInfo.setVisibility(View.VISIBLE);
        binding.layoutFollow.setVisibility(View.VISIBLE);
        //判断是不是自己,或者判断是否关注用户
        if (userManager.getUserId() != null && userInfo.getId() == userManager.getUserId().intValue()) {
            binding.checkFollowOn.setVisibility(View.GONE);
            binding.checkFollowOff.setVisibility(View.GONE);
        } else {
            // Exactly one of the two follow buttons is visible, chosen by the profile's follow
            // flag.
            if (userInfo.isFollow()) {
                binding.checkFollowOn.setVisibility(View.VISIBLE);
                binding.checkFollowOff.setVisibility(View.GONE);
            } else {
                //未关注
                binding.checkFollowOff.setVisibility(View.VISIBLE);
                binding.checkFollowOn.setVisibility(View.GONE);
            }

            binding.checkFollowOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click from a logged-out user does nothing. A logged-in click swaps the
                    // buttons at once, without waiting for the request to return.
                    if (userManager.isLogin()) {
                        presenter.followUser(userId);
                        binding.checkFollowOn.setVisibility(View.VISIBLE);
                        binding.checkFollowOff.setVisibility(View.GONE);
                    }
                }
            });

            binding.checkFollowOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userManager.isLogin()) {
                        // Calls the same presenter method as the follow button, then swaps the
                        // visible button back.
                        presenter.followUser(userId);
                        binding.checkFollowOff.setVisibility(View.VISIBLE);
                        binding.checkFollowOn.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
