/*
 * Shows one video post: a header that plays the video, sized from its thumbnail, a like control
 * and a paged comment list. On exit it hands the possibly updated FunnyInfo back to the caller.
 * The RecyclerView adapter is a chain: CommentListAdapter inside HeaderAdapter, which adds the
 * video header and status footers, inside LoadMoreAdapter. Because of the header, each comment row
 * sits one position after its list index. VideoFunnyCommentPresenter performs the requests and
 * reports back through onCommentsLoaded, onCommentsLoadFailed and onCommentAdded, while
 * replyTarget decides whether a submitted comment is top-level or a reply.
 */
package com.teltevan.avatar.ui.funny;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityVideoFunnyDetailsBinding;
import com.teltevan.avatar.databinding.IncludeVideoFunnyDetailBinding;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.funny.presenter.VideoFunnyCommentPresenter;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.util.TextUtil;
import com.teltevan.avatar.util.TitleBarHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoFunnyDetailsActivity extends BaseActivity implements com.recycler.adapter.base.wrapper.LoadMoreAdapter.LoadMoreListener,
        CommentListAdapter.OnReplyClickListener, PostCommentDialog.PostCommentListener {
    private ActivityVideoFunnyDetailsBinding binding;
    private IncludeVideoFunnyDetailBinding headerBinding;
    private VideoFunnyCommentPresenter presenter;
    private FunnyInfo funnyInfo;
    /**
     * Gate for commenting and liking; both click handlers do nothing while isLogin is false.
     */
    private UserManager loginChecker;
    private MyLinearLayoutManager layoutManager;
    private CommentListAdapter commentAdapter;
    private com.recycler.adapter.base.wrapper.HeaderAdapter headerAdapter;
    private com.recycler.adapter.base.wrapper.LoadMoreAdapter footerAdapter;

    private List<CommentInfo> comments = new ArrayList<>();
    /**
     * Next page to request; onLoadMore sends it and then increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Kept so that a user picked on the mention screen can be inserted into the open dialog.
     */
    private PostCommentDialog inputDialog;
    /**
     * Null means the next submission is a comment on the post itself. Otherwise it carries only
     * the post id, reply user id and parent id of the comment being answered.
     */
    private CommentInfo replyTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_funny_details);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_details, R.mipmap.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // funnyInfo is read at click time, so the result carries the like and
                        // comment counts changed on this screen; the list screen matches it by
                        // fid.
                        Intent result = new Intent();
                        result.putExtra("funnyInfo", funnyInfo);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
        // Must be read before onDataReady and loadData, which both dereference funnyInfo.
        funnyInfo = getIntent().getParcelableExtra("funnyInfo");
        loginChecker = UserManager.getInstance(context);
        onDataReady();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: a full-screen player leaves full screen first, otherwise
        // the screen finishes with the same result as the title button.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            Intent result = new Intent();
            result.putExtra("funnyInfo", funnyInfo);
            setResult(RESULT_OK, result);
            finish();
            return true;
        }
        // Other keys, and the key-up of back, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDataReady() {
        // Shows the count, or a text label when there are no comments yet.
        if (funnyInfo.getCommentNum() > 0) {
            binding.tvComment.setText(funnyInfo.getCommentNum() + "");
        } else {
            binding.tvComment.setText("评论");
        }
        // An isZam greater than zero marks the post as already liked.
        binding.checkFlower.setChecked(funnyInfo.getIsZam() > 0);
        binding.tvZanNum.setText(funnyInfo.getZamNum() + "");
        layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);

        commentAdapter = new CommentListAdapter(context, comments, this);
        headerAdapter = new com.recycler.adapter.base.wrapper.HeaderAdapter<>(commentAdapter);
        // Inflated without a parent, so it is given explicit full-width, wrap-height layout
        // parameters.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_video_funny_detail,
                null, false);
        headerBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Fills the header text and starts the thumbnail load that later sizes and starts the
        // player.
        loadVideo();

        headerAdapter.addHeaderView(headerBinding.getRoot());
        // LoadMoreAdapter wraps HeaderAdapter, so its load-more row comes after the header, the
        // comments and any status footer.
        footerAdapter = new com.recycler.adapter.base.wrapper.LoadMoreAdapter<>(headerAdapter);
        footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
        footerAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(footerAdapter);

    }


    @Override
    protected void loadData() {
        binding.layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginChecker.isLogin()) {
                    // Cleared so the dialog posts a top-level comment rather than a reply to a
                    // comment tapped earlier.
                    replyTarget = null;
                    inputDialog = showPostCommentDialog(null, VideoFunnyDetailsActivity.this);
                }
            }
        });

        binding.layoutZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginChecker.isLogin()) {
                    // A like works only one way: once the box is checked, tapping again only shows
                    // a toast. The count and checkbox update locally before the request, and -1 is
                    // passed in place of a row position.
                    if (binding.checkFlower.isChecked()) {
                        ToastUtils.showToast(context, "你已经给作者送过小花了");
                    } else {
                        funnyInfo.setIsZam(1);
                        funnyInfo.setZamNum(funnyInfo.getZamNum() + 1);
                        binding.checkFlower.setChecked(true);
                        binding.tvZanNum.setText(funnyInfo.getZamNum() + "");
                        presenter.likeComment(funnyInfo.getFid(), -1);
                    }
                }
            }
        });

    }

    @Override
    protected void initView() {
        // The presenter created here is used by the click handlers set in loadData and by
        // onLoadMore.
        presenter = new VideoFunnyCommentPresenter(this);
    }

    /**
     * 加载视频
     */
    private void loadVideo() {
        headerBinding.content.setText(TextUtil.formatContent(funnyInfo.getContent()));

        // Integer.MIN_VALUE on both sides is Glide's original-size marker, so the bitmap keeps its
        // real dimensions for the aspect calculation.
        SimpleTarget target = new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Object bitmap, Transition transition) {
                displayVideo((Bitmap) bitmap, transition);
            }

            public void displayVideo(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The player's width is the screen width, and its height follows the thumbnail's
                // aspect ratio, capped at the screen height minus 87dp and the status bar.
                // Example: screenWidth 1080 and a 540x960 thumbnail give scale 2.0 and 1920 px;
                // with 1600 px available, the height becomes 1600. A 540x300 thumbnail gives 600
                // px. Both branches then set up and start the same video.
                int actualHeight = screenHeight - ScreenUtils.dip2px(context, 87) - getStatusBarHeight();
                float scale = (float) screenWidth / width;
                if ((int) (height * scale) > actualHeight) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) headerBinding.videoPlayer.getLayoutParams();
                    linearParams.width = screenWidth;
                    linearParams.height = actualHeight;
                    try {
                        // If setting up or starting playback throws, a toast is shown instead.
                        headerBinding.videoPlayer.setUp(funnyInfo.getVideoUrl(), 0, "");
                        headerBinding.videoPlayer.thumbImageView.setImageBitmap(bitmap);
                        headerBinding.videoPlayer.startVideo();
                    } catch (Exception e) {
                        ToastUtils.showToast(context, "获取视频链接失败");
                    }
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) headerBinding.videoPlayer.getLayoutParams();
                    linearParams.width = screenWidth;
                    linearParams.height = (int) (height * scale);
                    try {
                        headerBinding.videoPlayer.setUp(funnyInfo.getVideoUrl(), 0, "");
                        headerBinding.videoPlayer.thumbImageView.setImageBitmap(bitmap);
                        headerBinding.videoPlayer.startVideo();
                    } catch (Exception e) {
                        ToastUtils.showToast(context, "获取视频链接失败");
                    }
                }
            }
        };
        // Skips the memory cache but caches every variant on disk.
        RequestOptions options = new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        try {
            // Glide is started only from the main thread; off it nothing loads and the player is
            // never set up. Exceptions from the load are swallowed.
            if (Util.isOnMainThread()) {
                Glide.with(context).asBitmap().load(funnyInfo.getImgUrl()).apply(options)
                        .into(target);
            }
        } catch (Exception e) {
        }

    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar height dimension; 0 is returned when the resource id
        // is not found.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void onCommentsLoaded(List<CommentInfo> commentInfoList) {
        // A null or empty page ends paging. The no-comments footer is added only when no comment
        // is shown at all. If a footer was already there, the oldest one is removed so that one
        // remains.
        if (commentInfoList == null || commentInfoList.size() == 0) {
            footerAdapter.setLoadMoreEnabled(false);
            if (commentAdapter.getItemCount() == 0) {
                View headerView = getLayoutInflater().inflate(R.layout.include_load_nodata, null);
                headerView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = (TextView) headerView.findViewById(R.id.tvNoData);
                textView.setText("暂无评论");
                headerAdapter.addFootView(headerView);
                if (headerAdapter.getFootersCount() > 1) {
                    headerAdapter.removeFootView(0);
                }
            }
            // Refreshes the row just after the header and the comments, where the footer rows
            // begin.
            footerAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
        } else {
            if (headerAdapter.getFootersCount() > 0) {
                // Real comments arrived, so any empty or error footer is removed first.
                headerAdapter.clearFootViews();
            }
            if (commentInfoList.size() < pageSize) {
                // A short page marks the end: 14 comments with pageSize 15 stop paging, while 15
                // allow another request.
                footerAdapter.setLoadMoreEnabled(false);
            } else {
                footerAdapter.setLoadMoreEnabled(true);
            }
            // Must come before the range below, which subtracts the new page from the updated
            // count. With 15 shown and 15 added, the count is 30, so rows 16 to 30 are inserted.
            commentAdapter.addComments(commentInfoList);
            footerAdapter.notifyItemRangeInserted(commentAdapter.getItemCount() - commentInfoList.size() + 1, commentInfoList.size());
        }
    }

    public void onCommentsLoadFailed() {
        footerAdapter.setLoadMoreEnabled(false);
        // The error footer with its retry link is shown only when no comment is displayed; if
        // comments are already shown, only paging stops.
        if (commentAdapter.getItemCount() == 0) {
            if (headerAdapter.getFootersCount() > 0) {
                headerAdapter.clearFootViews();
            }
            View headerView = getLayoutInflater().inflate(R.layout.include_load_error, null);
            headerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) headerView.findViewById(R.id.tvWifiOff);
            textView.setVisibility(View.VISIBLE);
            textView.setText("加载评论失败，点击刷新");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts from page 1 and then advances, as onLoadMore() does, so the next load
                    // fetches page 2.
                    pageIndex = 1;
                    presenter.loadComments(funnyInfo.getFid(), pageIndex, pageSize, true);
                    pageIndex++;
                }
            });
            headerAdapter.addFootView(headerView);
        }
        footerAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
    }

    public void onCommentAdded(CommentInfo commentInfo) {
        if (headerAdapter.getFootersCount() > 0) {
            headerAdapter.clearFootViews();
        }
        // When every comment is already shown (the count equals the total), the new comment is
        // appended. With 3 shown and a total of 3, it becomes the fourth comment, at adapter
        // position 4 behind the header. When none is shown but the post has comments, paging
        // restarts from page 1 instead. In other cases the comment is not inserted locally, and
        // only the total changes.
        if (commentAdapter.getItemCount() == funnyInfo.getCommentNum()) {
            if (commentAdapter.getItemCount() < pageSize) {
                footerAdapter.setLoadMoreEnabled(false);
            }
            commentAdapter.addComment(commentInfo);
            footerAdapter.notifyItemRangeInserted(commentAdapter.getItemCount(), 1);
        } else if (commentAdapter.getItemCount() == 0 && funnyInfo.getCommentNum() > 0) {
            pageIndex = 1;
            onLoadMore();
        }
        // The total is raised after the comparison above, which needs the count from before this
        // comment.
        funnyInfo.setCommentNum(funnyInfo.getCommentNum() + 1);
        binding.tvComment.setText(funnyInfo.getCommentNum() + "");
    }


    @Override
    public void submitComment(int atUserId, String comment) {
        // A top-level comment sends the post's fid; a reply sends the target's post id and parent
        // id. A picked mention sends its user id with flag 1. Without a mention the flag is -1,
        // and the user is -1 for a top-level comment or the replied user for a reply.
        if (replyTarget == null) {
            if (atUserId > 0) {
                presenter.submitComment(funnyInfo.getFid(), atUserId, null,
                        comment, 1);
            } else {
                presenter.submitComment(funnyInfo.getFid(), -1, null,
                        comment, -1);
            }
        } else {
            if (atUserId > 0) {
                presenter.submitComment(replyTarget.getPostId(),
                        atUserId, replyTarget.getpId(),
                        comment, 1);
            } else {
                presenter.submitComment(replyTarget.getPostId(),
                        replyTarget.getReplyUserId(),
                        replyTarget.getpId(),
                        comment, -1);
            }
        }
    }

    @Override
    public void onMentionRequested() {
        // Request code 1004 is handled in onActivityResult, which passes the chosen user to
        // inputDialog.
        startActivityForResult(new Intent(context, AiTeActivity.class),
                1004);
    }

    @Override
    public void onReply(String userName, int postId, int atUserId, Integer pid) {
        // Only the ids that submitComment reads are set; the dialog hint names the user being
        // answered.
        replyTarget = new CommentInfo();
        replyTarget.setPostId(postId);
        replyTarget.setReplyUserId(atUserId);
        replyTarget.setpId(pid);
        inputDialog = showPostCommentDialog("回复 @" + userName, this);
    }

    @Override
    public void onLoadMore() {
        // Sends the current page and then advances, so after onCommentAdded resets pageIndex to 1
        // this request fetches page 1.
        presenter.loadComments(funnyInfo.getFid(), pageIndex, pageSize, false);
        pageIndex++;
    }

    @Override
    public void onBackPressed() {
        // A full-screen player handles back first.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the mention-picker result is handled; a missing intent, a missing user or a missing
        // dialog each end in a toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004:
                    if (data != null) {
                        UserFollow userFollow = data
                                .getParcelableExtra("userFollow");
                        if (userFollow != null) {
                            if (inputDialog != null) {
                                inputDialog.mentionUser(userFollow);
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
