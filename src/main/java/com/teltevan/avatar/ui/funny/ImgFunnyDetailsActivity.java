/*
 * Shows one picture post in full with its comment list below, and lets a logged-in user send it a
 * flower, comment on it or reply to a comment. onCreate reads the FunnyInfo extra, onDataReady
 * builds the list with the post as a header, and loadData wires the two bottom buttons. The
 * presenter fetches comment pages and posts comments, and reports back through onCommentsLoaded,
 * onCommentsError and onCommentAdded. The field page holds the next page to request, and
 * replyTarget decides whether a submitted comment goes on the post or on a comment. Like and
 * comment counts are changed on funnyInfo itself, which is returned as the result when the user
 * leaves.
 */
package com.teltevan.avatar.ui.funny;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityImgFunnyDetailsBinding;
import com.teltevan.avatar.databinding.ImgFunnyContentBinding;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.funny.presenter.ImgFunnyCommentPresenter;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.ImageUtils;
import com.teltevan.avatar.util.TextUtil;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ImgFunnyDetailsActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener,
        CommentListAdapter.OnReplyClickListener, PostCommentDialog.PostCommentListener {

    private ActivityImgFunnyDetailsBinding binding;

    /**
     * The post being shown; its like and comment counts are changed in place and handed back to
     * the caller on exit.
     */
    private FunnyInfo funnyInfo;

    private UserManager loginChecker;

    private MyLinearLayoutManager layoutManager;
    private CommentListAdapter commentAdapter;
    /**
     * Puts the post content at list position 0, so comment i sits at position i + 1, and holds
     * status views (no comments, load error) as foot views after the comments.
     */
    private HeaderAdapter headerAdapter;
    private LoadMoreAdapter footerAdapter;

    private ImgFunnyContentBinding contentBinding;

    /**
     * Only assigned in initView; every like, load and submit goes through it.
     */
    private ImgFunnyCommentPresenter presenter;

    /**
     * Comment being replied to, or null for a new comment on the post; submitComment reads it.
     */
    private CommentInfo replyTarget;
    /**
     * Last dialog opened, kept so the mention picker's result can be put into it.
     */
    private PostCommentDialog replyPanel;

    private List<CommentInfo> comments = new ArrayList<>();
    /**
     * Next page number to request; each request increments it after sending. A page shorter than
     * pageSize means there are no more pages.
     */
    private int page = 1;
    private int pageSize = 15;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_img_funny_details);
        // The listener reads the funnyInfo field when clicked, not now, so it returns the object
        // read below along with any count changes.
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_details, R.mipmap.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("funnyInfo", funnyInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        //1、获取用户点击的item展示内容
        funnyInfo = getIntent().getParcelableExtra("funnyInfo");
        loginChecker = UserManager.getInstance(context);
        // onDataReady reads funnyInfo, so it must run after the extra is read.
        onDataReady();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press does the same as the title-bar back button: it finishes with funnyInfo as an
        // OK result so the caller can refresh the item's counts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("funnyInfo", funnyInfo);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDataReady() {
        // Shows the number, or a label word when there are no comments.
        if (funnyInfo.getCommentNum() > 0) {
            binding.tvComment.setText(funnyInfo.getCommentNum() + "");
        } else {
            binding.tvComment.setText("评论");
        }
        // Any positive isZam counts as already liked.
        binding.checkFlower.setChecked(funnyInfo.getIsZam() > 0);
        binding.tvZanNum.setText(funnyInfo.getZamNum() + "");

        layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);

        commentAdapter = new CommentListAdapter(context, comments, this);
        headerAdapter = new HeaderAdapter<>(commentAdapter);
        // Inflated without a parent so it can be added as the list's header, with full width and
        // wrapped height.
        contentBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_img_funny_detail, null, false);
        contentBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // bindContent fills and sizes the header views before the header is attached.
        bindContent();
        headerAdapter.addHeaderView(contentBinding.getRoot());
        // The load-more row comes after the header, the comments and any foot view.
        footerAdapter = new LoadMoreAdapter<>(headerAdapter);
        footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
        // This activity's onLoadMore() loads the next comment page.
        footerAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(footerAdapter);


    }

    @Override
    protected void loadData() {
        // Clearing replyTarget makes submitComment post a top-level comment rather than a reply to
        // the comment last tapped.
        binding.layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginChecker.checkLogin()) {
                    replyTarget = null;
                    replyPanel = showPostCommentDialog(null, ImgFunnyDetailsActivity.this);
                }
            }
        });
        binding.layoutZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loginChecker.checkLogin()) {
                    return;
                }
                // The checkbox carries the liked state, so a second tap only shows a notice.
                if (binding.checkFlower.isChecked()) {
                    ToastUtils.showToast(context, "你已经给作者送过小花了");
                } else {
                    //发送请求
                    funnyInfo.setIsZam(1);
                    // Count and checkbox change before the request is sent, and nothing here rolls
                    // them back; likeComment gets the post id and -1.
                    funnyInfo.setZamNum(funnyInfo.getZamNum() + 1);
                    binding.checkFlower.setChecked(true);
                    binding.tvZanNum.setText(funnyInfo.getZamNum() + "");
                    presenter.likeComment(funnyInfo.getFid(), -1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new ImgFunnyCommentPresenter(this);
    }

    private void bindContent() {

        contentBinding.tvContent.setText(TextUtil.formatContent(funnyInfo.getContent()).trim());

        //图片最大宽度
        final int maxWidth = screenWidth - 40;

        //图片真实宽高
        final int t_Width = funnyInfo.getWidth();
        final int t_Height = funnyInfo.getHeight();

        //比例
        float scale = (float) (screenWidth - 40) / t_Width;

        // First sizes the picture to screenWidth - 40 wide at its own aspect ratio; e.g.
        // screenWidth 1080 and a 520x800 image give scale 2.0, so 1040 x 1600. The params object
        // is changed in place.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentBinding.ivPicture.getLayoutParams();
        params.width = screenWidth - 40;
        params.height = (int) (scale * t_Height);

        // Placeholder colour while loading, no memory cache, and all data kept on disk; only the
        // GIF load below uses these options.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.image_placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        contentBinding.ivPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        if (ImageUtils.isGif(funnyInfo.getImgUrl())) {
            // GIFs get their own box: wider than 1.2:1 keeps the full-width height with the width
            // 8 px narrower; wider than tall up to 1.2:1 is 200dp wide; square or tall is 200dp
            // high. E.g. a 300x400 GIF where 200dp is 600 px: scale1 = 1.5, so 450 x 600.
            if (t_Width > t_Height * 1.2) {
                params.width = maxWidth - 8;
                params.height = (int) (scale * t_Height);
            } else if (t_Width > t_Height) {
                float scale1 = (float) ScreenUtils.dip2px(context, 200) / t_Width;
                params.width = ScreenUtils.dip2px(context, 200);
                params.height = (int) (scale1 * t_Height);
            } else {
                float scale1 = (float) ScreenUtils.dip2px(context, 200) / t_Height;
                params.width = (int) (t_Width * scale1);
                params.height = ScreenUtils.dip2px(context, 200);
            }

            try {
                // Glide is only started on the main thread, and any exception it throws is
                // ignored.
                if (Util.isOnMainThread()) {
                    Glide.with(context)
                            .asGif()
                            .load(funnyInfo.getImgUrl()).apply(requestOptions)
                            .into(contentBinding.ivPicture);
                }
            } catch (Exception e) {

            }

        } else if (!ImageUtils.isTextureSizeLimited(t_Width, t_Height)) {
            // Pictures that pass isTextureSizeLimited go to the ImageView; others are shown in the
            // WebView, whose page script can call back through the "picturejs" bridge.
            ImageLoader.loadImageDefault(context, contentBinding.ivPicture, funnyInfo.getImgUrl());
            contentBinding.ivPicture.setVisibility(View.VISIBLE);
            contentBinding.webView.setVisibility(View.GONE);
        } else {
            contentBinding.ivPicture.setVisibility(View.GONE);
            contentBinding.webView.setVisibility(View.VISIBLE);
            contentBinding.webView.setFocusable(false);
            contentBinding.webView.addJavascriptInterface(new PictureJsBridge(), "picturejs");
            ImageUtils.loadWebPage(context, contentBinding.webView, funnyInfo.getImgUrl());
        }
        // Opens the picture viewer with a one-item list at position 0 and the isBdjImg flag set.
        contentBinding.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(funnyInfo.getImgUrl());
                Intent intent = new Intent(context, PicsActivity.class);
                intent.putStringArrayListExtra("urls", urls);
                intent.putExtra("position", 0);
                intent.putExtra("isBdjImg", true);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a close before onDataReady created the header binding.
        if (contentBinding != null && contentBinding.webView != null) {
            contentBinding.webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Exposed to the WebView's JavaScript as "picturejs"; onClick opens the same viewer as an
     * ImageView tap, but without isBdjImg. Methods marked JavascriptInterface are called on a
     * WebView background thread, not the main thread.
     */
    final class PictureJsBridge {

        @JavascriptInterface
        public void onClick() {
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(funnyInfo.getImgUrl());
            Intent intent = new Intent(context, PicsActivity.class);
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("position", 0);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    /**
     * Presenter callback with one page of comments. A full page keeps load-more on and a shorter
     * one turns it off. The insert range adds 1 for the header: with 15 comments held and 15 more
     * arriving, the count becomes 30 and the range starts at 30 - 15 + 1 = 16.
     */
    public void onCommentsLoaded(List<CommentInfo> data) {
        if (data != null && data.size() != 0) {
            // Drops a no-comments or error view left from earlier.
            if (headerAdapter.getFootersCount() > 0) {
                headerAdapter.clearFootViews();
            }
            if (data.size() < pageSize) {
                footerAdapter.setLoadMoreEnabled(false);
            } else {
                footerAdapter.setLoadMoreEnabled(true);
            }
            commentAdapter.addComments(data);
            footerAdapter.notifyItemRangeInserted(commentAdapter.getItemCount() - data.size() + 1, data.size());
        } else {//作品没有评论
            // A null or empty page stops paging. The no-comments view is added only when nothing
            // is listed, and if an older foot view is still there, the one at index 0 is removed
            // so only one remains.
            footerAdapter.setLoadMoreEnabled(false);
            if (commentAdapter.getItemCount() == 0) {
                View view = getLayoutInflater().inflate(R.layout.include_load_nodata, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView tvNoData = (TextView) view.findViewById(R.id.tvNoData);
                tvNoData.setText("暂无评论");
                headerAdapter.addFootView(view);
                if (headerAdapter.getFootersCount() > 1) {
                    headerAdapter.removeFootView(0);
                }
            }
            // getItemCount() + 1 is the position just past the header and comments, where the foot
            // view sits.
            footerAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
        }
    }

    /**
     * Load failure stops paging. With no comments listed, the error view replaces any foot view;
     * tapping its text reloads page 1 (passing true, where onLoadMore passes false) and leaves
     * page at 2. Comments already shown stay as they are.
     */
    public void onCommentsError() {
        footerAdapter.setLoadMoreEnabled(false);
        if (commentAdapter.getItemCount() == 0) {
            if (headerAdapter.getFootersCount() > 0) {
                headerAdapter.clearFootViews();
            }
            View view = getLayoutInflater().inflate(R.layout.include_load_error, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView tvRefresh = (TextView) view.findViewById(R.id.tvWifiOff);
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setText("加载评论失败，点击刷新");
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    presenter.loadComments(funnyInfo.getFid(), page, pageSize, true);
                    page++;
                }
            });
            headerAdapter.addFootView(view);
        }
        footerAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
    }

    /**
     * Presenter callback after a comment is posted. It is appended only when every comment is
     * already listed, with list size equal to commentNum before the increment below; e.g. 3 listed
     * and commentNum 3 put it at position 4. If none are listed but commentNum > 0, paging
     * restarts at page 1 instead; with only part loaded, nothing is added here.
     */
    public void onCommentAdded(CommentInfo commentInfo) {

        if (headerAdapter.getFootersCount() > 0) {
            headerAdapter.clearFootViews();
        }
        if (commentAdapter.getItemCount() == funnyInfo.getCommentNum()) {

            // Fewer than a page held means nothing more to fetch; this is checked before the new
            // comment is added.
            if (commentAdapter.getItemCount() < pageSize) {
                footerAdapter.setLoadMoreEnabled(false);
            }
            commentAdapter.addComment(commentInfo);
            // After the add, getItemCount() equals the new comment's position because the header
            // takes position 0.
            footerAdapter.notifyItemRangeInserted(commentAdapter.getItemCount(), 1);
        } else if (commentAdapter.getItemCount() == 0 && funnyInfo.getCommentNum() > 0) {
            page = 1;
            onLoadMore();
        }
        // The count rises in every branch, and the label now shows a number even if it showed the
        // word before.
        funnyInfo.setCommentNum(funnyInfo.getCommentNum() + 1);
        binding.tvComment.setText(funnyInfo.getCommentNum() + "");
    }

    /**
     * Dialog callback. Without replyTarget the comment goes to the post's fid; with one, it goes
     * to the target's post id and pId. A positive userId is passed with 1 as the last argument.
     * Otherwise the last argument is -1 and the user id is -1 for a post comment or the replied-to
     * user for a reply.
     */
    @Override
    public void submitComment(int userId, String atName) {
        if (replyTarget == null) {
            if (userId > 0) {
                presenter.submitComment(funnyInfo.getFid(), userId, null, atName, 1);
            } else {
                presenter.submitComment(funnyInfo.getFid(), -1, null, atName, -1);
            }
        } else {
            if (userId > 0) {
                presenter.submitComment(replyTarget.getPostId(), userId,
                        replyTarget.getpId(), atName, 1);
            } else {
                presenter.submitComment(replyTarget.getPostId(), replyTarget.getReplyUserId(),
                        replyTarget.getpId(), atName, -1);
            }
        }
    }

    @Override
    public void onMentionRequested() {
        // Request code 1004 is matched in onActivityResult.
        startActivityForResult(new Intent(context, AiTeActivity.class), 1004);
    }

    /**
     * Comment-adapter callback: stores the tapped comment's post id, user and pId so submitComment
     * sends a reply, and opens the dialog with "@" and the user's name as the hint.
     */
    @Override
    public void onReply(String username, int postId, int replyUserId, Integer pId) {
        replyTarget = new CommentInfo();
        replyTarget.setPostId(postId);
        replyTarget.setReplyUserId(replyUserId);
        replyTarget.setpId(pId);
        replyPanel = showPostCommentDialog("回复 @" + username, this);
    }

    @Override
    public void onLoadMore() {
        // Requests the current page, then advances it, so two quick calls fetch consecutive pages.
        presenter.loadComments(funnyInfo.getFid(), page, pageSize, false);
        page++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request 1004 are used: the picked user is put into the open dialog
        // as a mention, and a notice is shown if the data, the user or the dialog is missing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004:
                    if (data != null) {
                        UserFollow userFollow = data.getParcelableExtra("userFollow");
                        if (userFollow != null) {
                            if (null != replyPanel) {
                                replyPanel.mentionUser(userFollow);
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
