/*
 * Shows the signed-in user's profile head above a paged feed of dynamics. The feed list is wrapped
 * twice: DynamicAdapter sits inside HeaderAdapter, which puts the profile head at position 0, and
 * that sits inside LoadMoreAdapter, which adds the load-more footer. HomePresenter does the
 * loading and reports back through onDynamicsLoaded, showLoadError and setUserInfo. The views are
 * built on the first visible call. After that, onResume compares the cached userInfo with
 * UserManager to repaint the head after login, logout or a profile change. Every position given to
 * footerAdapter is shifted by one because the head comes first.
 */
package com.teltevan.avatar.ui.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.FmMyselfBinding;
import com.teltevan.avatar.databinding.IncludeMyselfHeadBinding;
import com.teltevan.avatar.model.DynamicInfo;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.auth.SelectLoginActivity;
import com.teltevan.avatar.ui.autograph.AutographDetailsActivity;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.emot.EmotDetailsActivity;
import com.teltevan.avatar.ui.head.AvatarDetailsActivity;
import com.teltevan.avatar.ui.mainpage.adapter.DynamicAdapter;
import com.teltevan.avatar.ui.presenter.HomePresenter;
import com.teltevan.avatar.ui.myself.CollectActivity;
import com.teltevan.avatar.ui.myself.FansOrFollowActivity;
import com.teltevan.avatar.ui.myself.MessageActivity;
import com.teltevan.avatar.ui.myself.PersonalActivity;
import com.teltevan.avatar.ui.myself.ReleaseActivity;
import com.teltevan.avatar.ui.myself.SettingActivity;
import com.teltevan.avatar.ui.myself.ZamActivity;
import com.teltevan.avatar.ui.nickname.NicknameDetailsActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MyselfFragment extends BaseFragment implements View.OnClickListener, LoadMoreAdapter.LoadMoreListener
        , DynamicAdapter.OnDynamicClickListener {
    /**
     * Binding for the whole page, created only once because onCreateView reuses rootView.
     */
    private FmMyselfBinding binding;
    /**
     * Inflated in onFirstVisible, so refreshHeader and setUserInfo must not run before the first
     * visible call.
     */
    private IncludeMyselfHeadBinding headBinding;
    private DynamicAdapter dynamicAdapter;
    /**
     * Backing list handed to DynamicAdapter when it is built; later loads go through setData and
     * addData instead.
     */
    private List<DynamicInfo> dynamicList = new ArrayList<>();
    /**
     * Outermost adapter and the only one set on the RecyclerView, so every change notification is
     * sent through it.
     */
    private LoadMoreAdapter footerAdapter;
    private HeaderAdapter headerAdapter;
    private HomePresenter presenter;


    /**
     * One-based page of the feed: onLoadMore raises it before the request, showLoadError lowers it
     * when a later page fails, and logout resets it to 1.
     */
    private int page = 1;
    /**
     * A result with at least this many items turns load-more on; a shorter page turns it off.
     */
    private int pageSize = 20;
    /**
     * Snapshot of UserManager's user from the last header refresh; onResume compares against it to
     * detect login, logout or edits.
     */
    private UserInfo userInfo;

    private UserManager userManager;
    /**
     * Set only through newInstance and cleared after the message screen returns; it decides
     * whether a badge is created.
     */
    private int unreadCount;
    private BadgeView badgeView;
    private TextView titleView;
    private ImageView settingIcon;
    /**
     * Time in milliseconds of the last profile update; onResume skips a reload within 6000 ms of
     * it.
     */
    private long lastRefreshTime = 0;

    /**
     * The unread count is stored straight on the instance rather than in an arguments Bundle.
     */
    public static MyselfFragment newInstance(int unreadCount) {
        MyselfFragment fragment = new MyselfFragment();
        fragment.unreadCount = unreadCount;
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is built once and returned on later calls, which keeps binding pointing at the
        // views on screen. userManager is also fetched here, and both visibility and resume
        // handling depend on it.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_myself, container, false);
            rootView = binding.getRoot();

            userManager = UserManager.getInstance(context);
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // Runs once, on first visibility: builds the list and head, attaches the settings
        // listener, then asks for page 1 only if a user is logged in. onInvisible reads
        // settingIcon, so it has to follow onFirstVisible.
        if (isVisibleToUser && !isInitialized) {
            onFirstVisible();
            onInvisible();
            if (userManager.isLogin()) {
                presenter.loadDynamics(page, pageSize, false);
                binding.loadingView.start();
            }
            isInitialized = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens before the first visible setup, because the head and adapters don't
        // exist yet.
        if (isInitialized) {
            if (userInfo == null && userManager.getUserInfo() != null) {
                // 说明从未登录到登录
                userInfo = userManager.getUserInfo();
                onFirstVisible();
                presenter.loadDynamics(page, pageSize, false);
                binding.loadingView.start();
            } else {
                if (userInfo != null && !userInfo.equals(userManager.getUserInfo())) {
                    // 说明用户信息有变化,此时需要重新更新头部
                    userInfo = userManager.getUserInfo();
                    onFirstVisible();
                } else if (userInfo != null && userManager.getUserInfo() == null) {
                    // 说明从已经登录后登出了
                    userInfo = null;
                    onFirstVisible();
                }
                // With a user present, profile counts are reloaded only if setUserInfo ran more
                // than 6000 ms ago. For example, with setUserInfo at t=10000, a resume at t=14000
                // gives 4000, so there is no request and the stamp moves to 14000. A resume at
                // t=21000 gives 7000 and calls loadUserInfo.
                if (userInfo != null) {
                    if (System.currentTimeMillis() - lastRefreshTime > 6000)
                        presenter.loadUserInfo();
                    else
                        lastRefreshTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Loads are sent through this presenter, so it must exist before onVisibleChanged or
        // onResume fires.
        presenter = new HomePresenter(this);
    }

    @Override
    protected void onFirstVisible() {
        // The user is re-read on every call so the head reflects the current login state.
        userInfo = userManager.getUserInfo();
        // A null dynamicAdapter means the list hasn't been built: the first call sets up the title
        // bar, the list and the adapter chain, and later calls only repaint the head.
        if (dynamicAdapter == null) {
            titleView = (TextView) binding.getRoot().findViewById(R.id.titleText);
            titleView.setText("我的");
            settingIcon = (ImageView) binding.getRoot().findViewById(R.id.ivRight);
            settingIcon.setBackgroundResource(R.mipmap.icon_setting);
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.addItemDecoration(new ListDividerDecoration(
                    context,
                    LinearLayout.VERTICAL,
                    getResources().getDimensionPixelSize(R.dimen.recycler_line),
                    ContextCompat.getColor(context, R.color.bg_color)));
            // Only the outermost adapter is attached, so the head sits at position 0 and the feed
            // items start at 1.
            dynamicAdapter = new DynamicAdapter(context, dynamicList, screenWidth, this);
            headerAdapter = new HeaderAdapter<>(dynamicAdapter);
            headBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.include_myself_head, null, false);
            // The head is filled before it is added, so the first frame already shows user data or
            // placeholders.
            refreshHeader();
            headerAdapter.addHeaderView(headBinding.getRoot());
            footerAdapter = new LoadMoreAdapter<>(headerAdapter);
            footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
            footerAdapter.setOnLoadMoreListener(this);
            // Load-more stays off until a full page arrives in onDynamicsLoaded.
            footerAdapter.setLoadMoreEnabled(false);
            binding.recyclerView.setAdapter(footerAdapter);
        } else {
            refreshHeader();
        }
    }

    @Override
    protected void onInvisible() {
        // Opens the settings screen on tap; settingIcon is only set in onFirstVisible, so this
        // call must come after it.
        settingIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the head from userInfo, or shows logged-out placeholders and empties the feed. The
     * click listeners are attached again on every call.
     */
    private void refreshHeader() {
        if (userInfo != null) {
            headBinding.tvNickname.setText(userInfo.getNickname());
            headBinding.tvDesc.setVisibility(View.VISIBLE);
            headBinding.layoutSex.setVisibility(View.VISIBLE);
            // A null, empty or blank signature is replaced by a prompt to set one.
            if (userInfo.getDescStr() == null || userInfo.getDescStr().trim().isEmpty())
                headBinding.tvDesc.setText("主人你好懒，签名都还没设置，点击头像去设置一下！");
            else
                headBinding.tvDesc.setText(userInfo.getDescStr());
            // The member score passes through a string to become a float, and VipIconHelper picks
            // the VIP icon from it.
            ImageLoader.loadBitmapImage(context, headBinding.ivHead, userInfo.getHeadUrl(),
                    VipIconHelper.getVipIcon(Float.parseFloat("" + userInfo.getMemberScore()), context));
            // Sex value 1 selects the male icon and background; any other value selects the female
            // ones.
            headBinding.ivSex.setImageResource(userInfo.getSex() == 1 ? R.mipmap.icon_sex_nan1 :
                    R.mipmap.icon_sex_nv1);
            headBinding.layoutSex.setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.bg_label_nan :
                    R.drawable.bg_label_nv);
            headBinding.tvAge.setText(DateUtils.getAge(userInfo.getBirthday()));
            headBinding.tvFlower.setText("鲜花 " + userInfo.getZamCount());
            headBinding.tvFollow.setText("关注 " + userInfo.getFollowNum());
            headBinding.tvFans.setText("粉丝 " + userInfo.getFansNum());

            // The badge is created once, only when unreadCount is above zero. onActivityResult
            // later resets it to zero.
            if (unreadCount > 0 && badgeView == null) {
                badgeView = new BadgeView(context);
                badgeView.setTargetView(headBinding.tvMessage);
                badgeView.setBadgeMargin(0, 12, 6, 0);
                badgeView.setBadgeCount(unreadCount);
            }
        } else {
            headBinding.tvNickname.setText("请登录");
            headBinding.tvDesc.setVisibility(View.GONE);
            headBinding.layoutSex.setVisibility(View.GONE);
            headBinding.ivHead.setImageResource(R.mipmap.icon_no_head);
            headBinding.tvFlower.setText("鲜花 0");
            headBinding.tvFollow.setText("关注 0");
            headBinding.tvFans.setText("粉丝 0");
            // On logout the feed is cleared and paging starts over. The null guard matters on the
            // first build, where refreshHeader runs before footerAdapter is created.
            if (dynamicAdapter != null && footerAdapter != null) {
                page = 1;
                dynamicAdapter.setData(new ArrayList<DynamicInfo>());
                footerAdapter.setLoadMoreEnabled(false);
                footerAdapter.notifyDataSetChanged();
            }
        }
        // Tapping the avatar opens the login screen when no user is cached, otherwise the personal
        // profile screen.
        headBinding.ivHead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (userInfo == null) {
                    Intent intent = new Intent(context, SelectLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PersonalActivity.class);
                    startActivity(intent);
                }
            }
        });
        // These sections share this fragment's onClick, which checks login first.
        headBinding.layoutCollect.setOnClickListener(this);
        headBinding.layoutFans.setOnClickListener(this);
        headBinding.layoutFlower.setOnClickListener(this);
        headBinding.layoutFollow.setOnClickListener(this);
        headBinding.layoutMessage.setOnClickListener(this);
        headBinding.layoutRelease.setOnClickListener(this);
    }

    /**
     * Stores the fresh profile in UserManager and in the snapshot, so the next onResume sees no
     * change and skips a rebuild. It stamps lastRefreshTime for the 6000 ms window and updates
     * only the three counters. userInfo must be non-null, because its getters are called.
     */
    public void setUserInfo(UserInfo userInfo) {
        lastRefreshTime = System.currentTimeMillis();
        userManager.setUserInfo(userInfo);
        this.userInfo = userInfo;
        headBinding.tvFlower.setText("鲜花 " + userInfo.getZamCount());
        headBinding.tvFollow.setText("关注 " + userInfo.getFollowNum());
        headBinding.tvFans.setText("粉丝 " + userInfo.getFansNum());
    }

    /**
     * Stops the spinner, then either shows the empty state or merges the page into the list and
     * sets load-more.
     */
    public void onDynamicsLoaded(List<DynamicInfo> datas) {
        binding.loadingView.stop();
        if (datas.size() == 0) {
            footerAdapter.setLoadMoreEnabled(false);
            // An empty first page with no footer view yet adds the no-data view, sized at
            // screenHeight/2.2; on a 1920 px screen that is 872 px. Setting the adapter again
            // redraws the list.
            if (page == 1 && headerAdapter.getFootersCount() == 0) {
                // 加载数据为空
                View loadView = LayoutInflater.from(context)
                        .inflate(R.layout.include_load_nodata, null);
                TextView tv = (TextView) loadView.findViewById(R.id.tvNoData);
                tv.setText("暂无好友动态！仅显示五天内！");
                loadView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (screenHeight / 2.2)));
                headerAdapter.addFootView(loadView);
                binding.recyclerView.setAdapter(footerAdapter);
            } else {
                // Refreshes the load-more footer row. With 40 items the head is at 0, the items at
                // 1–40 and the footer at 41.
                footerAdapter.notifyItemChanged(dynamicAdapter.getItemCount() + 1);
            }
        } else {
            // Any non-empty result removes a leftover no-data or error view.
            if (headerAdapter.getFootersCount() > 0) {
                headerAdapter.clearFootViews();
            }
            if (datas.size() >= pageSize)
                footerAdapter.setLoadMoreEnabled(true);
            else
                footerAdapter.setLoadMoreEnabled(false);
            // Page one replaces the list; later pages append, inserted as a range at the footer's
            // position (the head comes first).
            if (page == 1) {
                dynamicAdapter.setData(datas);
                footerAdapter.notifyDataSetChanged();
            } else {
                // The footer position is read before addData. With 20 items the footer is at 21,
                // so a new 20-item page is announced as inserted at 21–40.
                int footerPosition = dynamicAdapter.getItemCount() + 1;
                dynamicAdapter.addData(datas);
                footerAdapter.notifyItemRangeInserted(footerPosition, datas.size());
            }
        }
    }

    public void showLoadError() {
        binding.loadingView.stop();
        // Only a first-page failure shows the error view. Failures on later pages stop the
        // spinner and step page back so the next load requests the failed page again.
        if (page == 1) {

            // The error view is sized like the no-data view and shows the offline text.
            View loadView = LayoutInflater.from(context).inflate(R.layout.include_load_error, null);
            ((TextView) loadView.findViewById(R.id.tvWifiOff)).setVisibility(View.VISIBLE);
            loadView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (screenHeight / 2.2)));
            headerAdapter.addFootView(loadView);
            loadView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Retry removes the error view and asks for the same page again, passing true
                    // as the third argument.
                    headerAdapter.clearFootViews();
                    footerAdapter.notifyDataSetChanged();
                    presenter.loadDynamics(page, pageSize, true);
                }
            });
            binding.recyclerView.setAdapter(footerAdapter);
        } else {
            page--;
        }
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        // If this request fails, showLoadError steps page back so the next scroll asks for it
        // again.
        page++;
        presenter.loadDynamics(page, pageSize, false);
    }

    @Override
    public void onClick(View v) {
        // Nothing opens unless checkLogin passes; the follow and fans entries read userInfo's id.
        if (userManager.checkLogin())
            switch (v.getId()) {
                case R.id.layoutRelease:
                    startActivity(new Intent(context, ReleaseActivity.class));
                    break;
                case R.id.layoutCollect:
                    startActivity(new Intent(context, CollectActivity.class));
                    break;
                case R.id.layoutFollow:
                    FansOrFollowActivity.startFollows(context, userInfo.getId(), null);
                    break;
                case R.id.layoutFans:
                    FansOrFollowActivity.startFans(context, userInfo.getId(), null);
                    break;
                case R.id.layoutFlower:
                    startActivity(new Intent(context, ZamActivity.class));
                    break;
                case R.id.layoutMessage:
                    // Started with request code 9001 when an Activity is available;
                    // onActivityResult uses that code to clear the badge.
                    Intent intent = new Intent(context, MessageActivity.class);
                    Activity activity = getActivity();
                    if (activity != null)
                        activity.startActivityForResult(intent, 9001);
                    else
                        startActivity(intent);
                    break;
            }
    }

    @Override
    public void onItemClick(DynamicInfo itemInfo) {
        // Item types 1–4 open the avatar, signature, nickname and emoticon detail screens. Each
        // passes its converted info under the key that onActivityResult reads back for request
        // code 1000. Any other type leaves intent null.
        Intent intent = null;
        switch (itemInfo.getItemType()) {
            case 1:
                intent = new Intent(context, AvatarDetailsActivity.class);
                intent.putExtra("avatarInfo", itemInfo.convertToAvatarInfo());
                break;
            case 2:
                intent = new Intent(context, AutographDetailsActivity.class);
                intent.putExtra("autographInfo", itemInfo.convertToAutographInfo());
                break;
            case 3:
                intent = new Intent(context, NicknameDetailsActivity.class);
                intent.putExtra("nicknameInfo", itemInfo.convertToNicknameInfo());
                break;
            case 4:
                intent = new Intent(context, EmotDetailsActivity.class);
                intent.putExtra("emotInfo", itemInfo.convertToEmotInfo());
                break;
        }
        Activity activity = getActivity();
        if (activity != null)
            activity.startActivityForResult(intent, 1000);
        else
            startActivity(intent);
    }

    @Override
    public void onContentClick(String content) {
        // Passes the tapped text to showCopyDialog.
        showCopyDialog(content);
    }

    @Override
    public void onItemAction(DynamicInfo dynamicInfo) {
        // Likes the item through the presenter call that matches its type, passing both the item
        // id and its owner's uid.
        switch (dynamicInfo.getItemType()) {
            case 1:
                presenter.likeAvatar(dynamicInfo.getId(), dynamicInfo.getUid());
                break;
            case 2:
                presenter.likeAutograph(dynamicInfo.getId(), dynamicInfo.getUid());
                break;
            case 3:
                presenter.likeNickname(dynamicInfo.getId(), dynamicInfo.getUid());
                break;
            case 4:
                presenter.likeEmot(dynamicInfo.getId(), dynamicInfo.getUid());
                break;
        }
    }

    @Override
    public void onItemLike(DynamicInfo dynamicInfo) {
        // Despite the callback's name, this calls the presenter's unlike methods for the item's
        // type, passing only the item id.
        switch (dynamicInfo.getItemType()) {
            case 1:
                presenter.unlikeAvatar(dynamicInfo.getId());
                break;
            case 2:
                presenter.unlikeAutograph(dynamicInfo.getId());
                break;
            case 3:
                presenter.unlikeNickname(dynamicInfo.getId());
                break;
            case 4:
                presenter.unlikeEmot(dynamicInfo.getId());
                break;
        }
    }

    @Override
    public void onPhotoClick(String photoUrl) {
        // Opens the image viewer with a one-item list at position 0, using a fade-in when an
        // activity is present.
        ArrayList<String> list = new ArrayList<>();
        list.add(photoUrl);
        Intent intent = new Intent(context, PicsActivity.class);
        intent.putStringArrayListExtra("urls", list);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (activity != null)
            activity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Exceptions thrown here are caught and ignored, so a result without data leaves the list
        // unchanged.
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1000) {
                    NicknameInfo nicknameInfo = data.getParcelableExtra("nicknameInfo");
                    AutographInfo autographInfo = data.getParcelableExtra("autographInfo");
                    AvatarInfo avatarInfo = data.getParcelableExtra("avatarInfo");
                    EmotInfo emotInfo = data.getParcelableExtra("emotInfo");
                    // 列表第一项是头部,所以刷新位置要加1
                    if (avatarInfo != null)
                        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
                            if (avatarInfo.getAid() == dynamicAdapter.getData().get(i).getId()
                                    && dynamicAdapter.getData().get(i).getItemType() == 1) {
                                dynamicAdapter.setItem(i, avatarInfo.convertToDynamicInfo(dynamicAdapter.getData().get(i)));
                                footerAdapter.notifyItemRangeChanged(i + 1, 1);
                                break;
                            }
                        }
                    if (autographInfo != null)
                        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
                            if (autographInfo.getAid() == dynamicAdapter.getData().get(i).getId()
                                    && dynamicAdapter.getData().get(i).getItemType() == 2) {
                                dynamicAdapter.setItem(i, autographInfo.convertToDynamicInfo(dynamicAdapter.getData().get(i)));
                                footerAdapter.notifyItemRangeChanged(i + 1, 1);
                                break;
                            }
                        }
                    if (nicknameInfo != null)
                        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
                            if (nicknameInfo.getNid() == dynamicAdapter.getData().get(i).getId()
                                    && dynamicAdapter.getData().get(i).getItemType() == 3) {
                                dynamicAdapter.setItem(i, nicknameInfo.convertToDynamicInfo(dynamicAdapter.getData().get(i)));
                                footerAdapter.notifyItemRangeChanged(i + 1, 1);
                                break;
                            }
                        }
                    if (emotInfo != null)
                        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
                            if (emotInfo.getEid() == dynamicAdapter.getData().get(i).getId()
                                    && dynamicAdapter.getData().get(i).getItemType() == 4) {
                                dynamicAdapter.setItem(i, emotInfo.convertToDynamicInfo(dynamicAdapter.getData().get(i)));
                                footerAdapter.notifyItemRangeChanged(i + 1, 1);
                                break;
                            }
                        }
                } else if (requestCode == 9001) {
                    // Only a badge that was actually created is reset; otherwise unreadCount is
                    // left as it is.
                    if (badgeView != null) {
                        unreadCount = 0;
                        badgeView.setBadgeCount(unreadCount);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
