/*
 * Shows one nickname entry with a header (author, date, text, follow buttons) above a paged
 * comment list that has native ad rows mixed in. The comment data lives in CommentListAdapter,
 * which is wrapped by HeaderAdapter (header at adapter position 0) and then by LoadMoreAdapter
 * (footer), so comment index i is drawn at adapter position i + 1. Like, collect, comment and
 * follow actions update nicknameInfo and the views immediately and then call
 * NicknameDetailsPresenter. The public on* methods take the presenter's results. Leaving by the
 * back button or the title-bar arrow returns the changed nicknameInfo as the activity result.
 */
package com.teltevan.avatar.ui.nickname;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.ad.AdListener;
import com.teltevan.avatar.ad.AdLoader;
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.databinding.ActivityNicknameDetailsBinding;
import com.teltevan.avatar.databinding.IncludeNicknameDetailBinding;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.TitleBarHelper;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.ui.nickname.presenter.NicknameDetailsPresenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NicknameDetailsActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, CommentListAdapter.OnReplyClickListener, PostCommentDialog.PostCommentListener {

    /**
     * Ad rows go at comment-list indices 2, 12, 22 and so on, i.e. AD_FIRST_POSITION + AD_INTERVAL
     * * n for the n-th ad.
     */
    public static int AD_FIRST_POSITION = 2;
    public static int AD_INTERVAL = 10;

    private ActivityNicknameDetailsBinding binding;
    private IncludeNicknameDetailBinding headerBinding;

    private NicknameInfo nicknameInfo;

    private UserManager userManager;
    private MyLinearLayoutManager layoutManager;
    private HeaderAdapter headerFooterAdapter;
    private CommentListAdapter commentAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private PostCommentDialog replyDialog;
    private CommentInfo replyTarget;

    private NicknameDetailsPresenter presenter;
    private List<CommentInfo> comments = new ArrayList<>();
    /**
     * The next page to request. onLoadMore() sends the current value and then increments it, so it counts
     * requests made, not responses received.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Maps each ad object to the list index it was placed at. Its size is the number of ads
     * already placed and also the index of the next ad to take from adList.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();
    /**
     * Stays null until the ad loader calls back. loadAds only sends a request while it is null.
     */
    private List<Object> adList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nickname_details);
        TitleBarHelper
                .with(this, binding.getRoot())
                .setTitle(R.string.title_activity_details, R.mipmap.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Sends back the possibly changed counts and flags so the calling screen
                        // can update its copy.
                        intent.putExtra("nicknameInfo", nicknameInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

        // Every later step dereferences nicknameInfo, so it must be read before onDataReady.
        nicknameInfo = getIntent().getParcelableExtra("nicknameInfo");
        userManager = UserManager.getInstance(context);

        onDataReady();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the title-bar back arrow: it returns nicknameInfo as the result and consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("nicknameInfo", nicknameInfo);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDataReady() {
        try {
            // When there are no comments, the label text is shown instead of the number.
            if (nicknameInfo.getCommentNum() > 0) {
                binding.commentCountText.setText(nicknameInfo.getCommentNum() + "");
            } else {
                binding.commentCountText.setText("评论");
            }
            binding.collectCheck.setChecked(nicknameInfo.getIsCollect() > 0);
            binding.likeCheck.setChecked(nicknameInfo.getIsZam() > 0);
            binding.collectCountText.setText(nicknameInfo.getCollectNum() + "");
            binding.likeCountText.setText(nicknameInfo.getZamNum() + "");

            layoutManager = new MyLinearLayoutManager(context);
            binding.recyclerView.setLayoutManager(layoutManager);
            commentAdapter = new CommentListAdapter(context, comments, this);
            // The header is added to this middle wrapper, so every notify call on loadMoreAdapter
            // adds 1 to the comment index.
            headerFooterAdapter = new HeaderAdapter<>(commentAdapter);
            headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_nickname_detail, null, false);
            headerBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            bindHeader();
            headerFooterAdapter.addHeaderView(headerBinding.getRoot());
            loadMoreAdapter = new LoadMoreAdapter<>(headerFooterAdapter);
            loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
            // This activity's onLoadMore is what requests each next page.
            loadMoreAdapter.setOnLoadMoreListener(this);
            binding.recyclerView.setAdapter(loadMoreAdapter);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    protected void loadData() {

        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.isLogin()) {
                    // Clearing replyTarget makes submitComment post a top-level comment on the
                    // nickname rather than a reply.
                    replyTarget = null;
                    replyDialog = showPostCommentDialog(null, NicknameDetailsActivity.this);
                }
            }
        });

        binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.isLogin()) {
                    // A like can only be given once: a second tap shows a toast and changes
                    // nothing.
                    if (binding.likeCheck.isChecked()) {
                        ToastUtils.showToast(context, "你已经给作者送过小花了");
                    } else {
                        nicknameInfo.setIsZam(1);
                        nicknameInfo.setZamNum(nicknameInfo.getZamNum() + 1);
                        binding.likeCheck.setChecked(true);
                        binding.likeCountText.setText(nicknameInfo.getZamNum() + "");
                        presenter.reportNickname(nicknameInfo.getNid(), nicknameInfo.getUid());
                    }
                }
            }
        });

        binding.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.isLogin()) {
                    if (userManager.isSelf(nicknameInfo.getUid())) {
                        ToastUtils.showToast(context, "不能收藏自己的作品");
                    } else {
                        nicknameInfo.setIsCollect(binding.collectCheck.isChecked() ? 0 : 1);
                        nicknameInfo.setCollectNum(binding.collectCheck.isChecked() ? (nicknameInfo.getCollectNum() - 1) : (nicknameInfo.getCollectNum() + 1));
                        binding.collectCountText.setText(nicknameInfo.getCollectNum() + "");
                        binding.collectCheck.setChecked(binding.collectCheck.isChecked() ? false : true);
                        presenter.deleteNickname(nicknameInfo.getNid());
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new NicknameDetailsPresenter(this);
    }

    private void bindHeader() {
        // The total score goes through string concatenation to become a float, and the VIP badge
        // is chosen from that value.
        ImageLoader.loadBitmapImage(context, headerBinding.avatarView, nicknameInfo.getHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat(nicknameInfo.getTotalScore() + ""), context));
        headerBinding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context, nicknameInfo.getUid(), nicknameInfo.getNickname(), nicknameInfo.getHeadUrl());
            }
        });
        headerBinding.nicknameText.setText(nicknameInfo.getNickname());
        headerBinding.dateText.setText(DateUtils.formatDate(nicknameInfo.getCreatetime(), "yyyy-MM-dd"));

        // Lovers entries show two text lines in their own layout instead of the single content
        // line.
        if (nicknameInfo.isLovers()) {
            headerBinding.contentLayout.setVisibility(View.GONE);
            headerBinding.loversLayout.setVisibility(View.VISIBLE);
            headerBinding.loversText.setText(nicknameInfo.getContent());
            headerBinding.loversSubText.setText(nicknameInfo.getContent1());
        } else {
            headerBinding.contentLayout.setVisibility(View.VISIBLE);
            headerBinding.loversLayout.setVisibility(View.GONE);
            headerBinding.contentText.setText(nicknameInfo.getContent());
        }

        headerBinding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyDialog(nicknameInfo.getContent());
                // Returning false leaves the long-press unconsumed.
                return false;
            }
        });

        headerBinding.loversLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For a lovers entry, the copied text is both parts joined by two spaces.
                showCopyDialog(nicknameInfo.getContent() + "  " + nicknameInfo.getContent1());
                return false;
            }
        });

        if (userManager.isLogin()) {
            // Follow buttons are hidden on the viewer's own entry. When the viewer is logged out,
            // only followButton is made visible and unfollowButton keeps its layout visibility.
            if (userManager.getUserId() == nicknameInfo.getUid()) {
                headerBinding.followButton.setVisibility(View.GONE);
                headerBinding.unfollowButton.setVisibility(View.GONE);
            } else {
                if (nicknameInfo.getIsFollow() > 0) {
                    headerBinding.followButton.setVisibility(View.GONE);
                    headerBinding.unfollowButton.setVisibility(View.VISIBLE);
                } else {
                    headerBinding.followButton.setVisibility(View.VISIBLE);
                    headerBinding.unfollowButton.setVisibility(View.GONE);
                }
            }
        } else {
            headerBinding.followButton.setVisibility(View.VISIBLE);
        }

        headerBinding.unfollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.isLogin()) {
                    // Calls the presenter and then flips isFollow and the button visibility
                    // locally without waiting for a response. Nothing happens when logged out.
                    presenter.followUser(nicknameInfo.getUid());
                    nicknameInfo.setIsFollow(0);
                    headerBinding.followButton.setVisibility(View.VISIBLE);
                    headerBinding.unfollowButton.setVisibility(View.GONE);
                }
            }
        });

        headerBinding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.isLogin()) {
                    // Same flow as the unfollow button, setting isFollow to 1.
                    presenter.followUser(nicknameInfo.getUid());
                    nicknameInfo.setIsFollow(1);
                    headerBinding.followButton.setVisibility(View.GONE);
                    headerBinding.unfollowButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onCommentsLoaded(List<CommentInfo> comments) {
        // Null or empty results stop further paging. If nothing has loaded yet, a placeholder
        // footer is added, and when an older footer is present the first one is removed, so only
        // the newest remains.
        if (comments == null || comments.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            if (commentAdapter.getItemCount() == 0) {
                View noDataView = getLayoutInflater().inflate(R.layout.include_load_nodata, null);
                noDataView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ((TextView) noDataView.findViewById(R.id.tvNoData)).setText("暂无评论");
                headerFooterAdapter.addFootView(noDataView);
                if (headerFooterAdapter.getFootersCount() > 1) {
                    headerFooterAdapter.removeFootView(0);
                }
            }
            // Refreshes the row after the header and all comment rows, which is the footer.
            loadMoreAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
        } else {
            if (headerFooterAdapter.getFootersCount() > 0) {
                headerFooterAdapter.clearFootViews();
            }

            // Paging stays on only after a full page. For example, 15 results keep it enabled and
            // 9 disable it.
            if (comments.size() < pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(false);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(true);
            }

            // Ads must be spliced into this page before it is appended. The insert range below
            // therefore uses comments.size() including the ad rows, plus 1 for the header.
            insertAds(comments);
            commentAdapter.addComments(comments);
            loadMoreAdapter.notifyItemRangeInserted(commentAdapter.getItemCount() - comments.size() + 1, comments.size());

            // Only the first call that finds adList null starts a request. The callback then
            // places ads into rows that are already shown.
            loadAds();
        }
    }

    private void loadAds() {
        if (adList == null) {
            AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_PLACEMENT_ID", 10, 268, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> ads) {
                    adList = ads;
                    try {
                        if (adList != null && adPositions.size() < adList.size() && commentAdapter.getItemCount() > 3) {
                            // Counts ad slots over the current list, including ad rows already
                            // placed. For example, 15 rows gives (15 - 2) / 10 + 1 = 2 slots, at
                            // indices 2 and 12. Each new slot takes the next unused ad from
                            // adList.
                            int count = (commentAdapter.getItemCount() - AD_FIRST_POSITION) / AD_INTERVAL + 1;
                            while (adPositions.size() < count) {
                                int position = AD_FIRST_POSITION + AD_INTERVAL * adPositions.size();
                                adPositions.put(adList.get(adPositions.size()), position);
                                CommentInfo comment = new CommentInfo();
                                comment.setADData(true);
                                comment.setAdObject(adList.get(adPositions.size() - 1));
                                commentAdapter.insertComment(position, comment);
                                // Adds 1 to the list index to skip the header row.
                                loadMoreAdapter.notifyItemInserted(position + 1);
                            }
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }

                @Override
                public void onAdClosed(Object ad) {

                }
            });
        }
    }

    private void insertAds(List<CommentInfo> comments) {
        try {
            if (adList != null && adPositions.size() < adList.size()) {
                int itemCount;
                int insertPosition = 0;
                // On page 1, slots are counted over this page alone. Otherwise the existing rows
                // are counted too, and each slot is shifted into this page's list. For example, 17
                // rows already shown (15 comments and 2 ads) plus 15 new ones gives itemCount 32
                // and 4 slots. The third ad targets index 22 and goes in at 22 - 17 = 5, and the
                // fourth targets 32 and goes in at 15.
                if (page == 1) {
                    itemCount = comments.size();
                } else {
                    insertPosition = commentAdapter.getItemCount();
                    itemCount = insertPosition + comments.size();
                }

                if (itemCount > 3) {
                    int count = (itemCount - AD_FIRST_POSITION) / AD_INTERVAL + 1;
                    while (adPositions.size() < count) {
                        int position = AD_FIRST_POSITION + AD_INTERVAL * adPositions.size();
                        adPositions.put(adList.get(adPositions.size()), position);
                        CommentInfo comment = new CommentInfo();
                        comment.setADData(true);
                        comment.setAdObject(adList.get(adPositions.size() - 1));
                        // Positions are counted over all loaded items; shift into this page's list
                        if (position >= insertPosition) {
                            position -= insertPosition;
                        }
                        comments.add(position, comment);
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adList != null) {
            for (Object object : adList) {
                if (object != null) {
                    try {
                        // The ads are held as plain Objects, so destroy is looked up and called by
                        // reflection. Any failure is printed and the loop moves on to the next ad.
                        Method method = object.getClass().getMethod("destroy");
                        method.invoke(object);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void onCommentsError() {
        loadMoreAdapter.setLoadMoreEnabled(false);
        // The retry footer is shown only when no comments are loaded. A failure after earlier
        // pages only stops paging.
        if (commentAdapter.getItemCount() == 0) {
            if (headerFooterAdapter.getFootersCount() > 0) {
                headerFooterAdapter.clearFootViews();
            }
            View errorView = getLayoutInflater().inflate(R.layout.include_load_error, null);
            errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView errorTipText = (TextView) errorView.findViewById(R.id.tvWifiOff);
            errorTipText.setVisibility(View.VISIBLE);
            errorTipText.setText("加载评论失败，点击刷新");
            errorTipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry restarts from page 1 with the last argument true, and advances
                    // page the same way onLoadMore does.
                    page = 1;
                    presenter.loadComments(nicknameInfo.getNid(), page, pageSize, true);
                    page++;
                }
            });
            headerFooterAdapter.addFootView(errorView);
        }
        loadMoreAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
    }

    public void onCommentAdded(CommentInfo comment) {
        if (headerFooterAdapter.getFootersCount() > 0) {
            headerFooterAdapter.clearFootViews();
        }
        // Ad rows are not comments, so they are left out of the count.
        if (commentAdapter.getItemCount() - adPositions.size() == nicknameInfo.getCommentNum()) {
            if (commentAdapter.getItemCount() < pageSize) {
                // With fewer rows than a page, the list already holds everything, so paging is
                // turned off.
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            commentAdapter.addComment(comment);
            // After the add, the new comment's index is count - 1, and adding 1 for the header
            // gives count.
            loadMoreAdapter.notifyItemRangeInserted(commentAdapter.getItemCount(), 1);
        } else if (commentAdapter.getItemCount() == 0 && nicknameInfo.getCommentNum() > 0) {
            page = 1;
            onLoadMore();
        }
        nicknameInfo.setCommentNum(nicknameInfo.getCommentNum() + 1);
        binding.commentCountText.setText(nicknameInfo.getCommentNum() + "");
    }

    @Override
    public void submitComment(int authorId, String content) {
        // There are four cases: a top-level comment or a reply to replyTarget, each with either a
        // positive authorId (flag 1) or the default recipient (flag -1). The default recipient is
        // the nickname's owner for a top-level comment and the replied-to user for a reply.
        if (replyTarget == null) {
            if (authorId > 0) {
                presenter.submitComment(nicknameInfo.getNid(), authorId, null, content, 1);
            } else {
                presenter.submitComment(nicknameInfo.getNid(), nicknameInfo.getUid(), null, content, -1);
            }
        } else {
            if (authorId > 0) {
                presenter.submitComment(replyTarget.getPostId(), authorId, replyTarget.getpId(), content, 1);
            } else {
                presenter.submitComment(replyTarget.getPostId(), replyTarget.getReplyUserId(), replyTarget.getpId(), content, -1);
            }
        }
    }

    @Override
    public void onMentionRequested() {
        Intent intent = new Intent(context, AiTeActivity.class);
        // Request code 1004 is matched in onActivityResult, which hands the picked user to the
        // open dialog.
        startActivityForResult(intent, 1004);
    }

    @Override
    public void onReply(String nickName, int nicknameId, int userId, Integer commentId) {
        // Stores the reply target for submitComment, which reads the post id, the replied user and
        // the parent comment id from it.
        replyTarget = new CommentInfo();
        replyTarget.setPostId(nicknameId);
        replyTarget.setReplyUserId(userId);
        replyTarget.setpId(commentId);
        replyDialog = showPostCommentDialog("回复 @" + nickName, this);
    }

    @Override
    public void onLoadMore() {
        // Unlike the error retry, this request passes false as its last argument.
        presenter.loadComments(nicknameInfo.getNid(), page, pageSize, false);
        page++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004:
                    if (data != null) {
                        UserFollow userFollow = data.getParcelableExtra("userFollow");
                        if (userFollow != null) {
                            // replyDialog is the last dialog opened by the comment button or a
                            // reply. If it is null, a toast is shown instead.
                            if (replyDialog != null) {
                                replyDialog.mentionUser(userFollow);
                            } else {
                                ToastUtils.showToast(context, "对话框被回收");
                            }
                        } else {
                            ToastUtils.showToast(context, "获取用户信息失败");
                        }
                    } else {
                        ToastUtils.showToast(context, "获取用户信息失败");
                    }
                    break;
            }
        }
    }
}
