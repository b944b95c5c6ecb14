/*
 * Shows one text post with its comment list below, and lets a logged-in user send it a flower,
 * comment on it or reply to a comment. onCreate reads the FunnyInfo extra, onDataReady builds the
 * list with the post text as a header, and loadData wires the two bottom buttons.
 * TextFunnyCommentPresenter loads comment pages and posts comments, reporting back through
 * onCommentsLoaded, onCommentsError and onCommentAdded. The page field holds the next page to
 * request, and replyTarget picks a post comment or a reply. Changed counts on funnyInfo go back to
 * the caller when the screen closes.
 */
package com.teltevan.avatar.ui.funny;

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
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityTextFunnyDetailsBinding;
import com.teltevan.avatar.databinding.IncludeTextFunnyDetailBinding;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.funny.presenter.TextFunnyCommentPresenter;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.util.TextUtil;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

public class TextFunnyDetailsActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener,
        CommentListAdapter.OnReplyClickListener, PostCommentDialog.PostCommentListener {

    private ActivityTextFunnyDetailsBinding binding;

    /**
     * Post being shown; like and comment counts are updated on it directly and returned on exit.
     */
    private FunnyInfo funnyInfo;

    private UserManager loginChecker;
    private MyLinearLayoutManager layoutManager;
    private CommentListAdapter commentAdapter;
    /**
     * Puts the post text at position 0 ahead of the comments and holds status views after them;
     * footerAdapter adds the load-more row last.
     */
    private HeaderAdapter headerAdapter;
    private LoadMoreAdapter footerAdapter;

    private IncludeTextFunnyDetailBinding contentBinding;

    /**
     * Created in initView; likes, loads and submits all use it.
     */
    private TextFunnyCommentPresenter presenter;

    /**
     * Null means a new comment on the post; otherwise the comment a reply goes to.
     */
    private CommentInfo replyTarget;
    private PostCommentDialog replyPanel;

    private List<CommentInfo> comments = new ArrayList<>();
    /**
     * Next page to request, advanced after each request; pageSize 15 is also the full-page test.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text_funny_details);
        // The click reads funnyInfo at click time, so the object read below is what gets returned.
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
        onDataReady();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key finishes with funnyInfo as an OK result, same as the title-bar button.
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
        // Comment count, or a label word when zero.
        if (funnyInfo.getCommentNum() > 0) {
            binding.tvComment.setText(funnyInfo.getCommentNum() + "");
        } else {
            binding.tvComment.setText("评论");
        }
        binding.checkFlower.setChecked(funnyInfo.getIsZam() > 0);
        binding.tvZanNum.setText(funnyInfo.getZamNum() + "");

        layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);

        commentAdapter = new CommentListAdapter(context, comments, this);
        headerAdapter = new HeaderAdapter<>(commentAdapter);
        // Header inflated without a parent and given full width before being added.
        contentBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_text_funny_detail, null, false);
        contentBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        bindContent();
        headerAdapter.addHeaderView(contentBinding.getRoot());
        footerAdapter = new LoadMoreAdapter<>(headerAdapter);
        footerAdapter.setLoadMoreView(R.layout.recycleview_footer);
        // Scrolling to the load-more row calls onLoadMore.
        footerAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(footerAdapter);

    }

    @Override
    protected void loadData() {
        binding.layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginChecker.checkLogin()) {
                    // Resets any earlier reply target so this dialog posts on the post itself.
                    replyTarget = null;
                    replyPanel = showPostCommentDialog(null, TextFunnyDetailsActivity.this);
                }
            }
        });
        binding.layoutZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loginChecker.checkLogin()) {
                    return;
                }
                // Already liked: only a notice, no request.
                if (binding.checkFlower.isChecked()) {
                    ToastUtils.showToast(context, "你已经给作者送过小花了");
                } else {
                    //发送请求
                    funnyInfo.setIsZam(1);
                    // Local count and checkbox are updated before likeComment(fid, -1) is sent.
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
        presenter = new TextFunnyCommentPresenter(this);
    }

    private void bindContent() {
        // Unlike the picture screen, the formatted text is not trimmed.
        contentBinding.tvContent.setText(TextUtil.formatContent(funnyInfo.getContent()));
        //长按复制
        contentBinding.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the raw content, not the formatted text; returning false leaves the long
                // press unconsumed.
                showCopyDialog(funnyInfo.getContent());
                return false;
            }
        });
    }

    /**
     * Full page keeps load-more on, short page turns it off; the insert range starts at count -
     * page size + 1 because of the header, e.g. 30 - 15 + 1 = 16.
     */
    public void onCommentsLoaded(List<CommentInfo> data) {
        if (data != null && data.size() != 0) {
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
            // No data: paging stops, and with nothing listed a single no-comments foot view is
            // kept by removing an older one at index 0.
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
            footerAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
        }
    }

    /**
     * On failure with no comments listed, the error view replaces any foot view; tapping it
     * reloads page 1 with the true flag and sets page to 2.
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
     * Appends the new comment only when every comment is already listed; if none are listed but
     * some exist, it restarts paging from page 1. The count and its label rise either way.
     */
    public void onCommentAdded(CommentInfo commentInfo) {

        if (headerAdapter.getFootersCount() > 0) {
            headerAdapter.clearFootViews();
        }
        if (commentAdapter.getItemCount() == funnyInfo.getCommentNum()) {

            if (commentAdapter.getItemCount() < pageSize) {
                footerAdapter.setLoadMoreEnabled(false);
            }
            commentAdapter.addComment(commentInfo);
            // Position equals the new item count because the header is at 0.
            footerAdapter.notifyItemRangeInserted(commentAdapter.getItemCount(), 1);
        } else if (commentAdapter.getItemCount() == 0 && funnyInfo.getCommentNum() > 0) {
            page = 1;
            onLoadMore();
        }
        funnyInfo.setCommentNum(funnyInfo.getCommentNum() + 1);
        binding.tvComment.setText(funnyInfo.getCommentNum() + "");
    }

    /**
     * Post-level comments use fid, replies use the stored post id and pId; without a positive
     * userId the last argument is -1 and a reply passes the replied-to user.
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
        // Result comes back in onActivityResult under 1004.
        startActivityForResult(new Intent(context, AiTeActivity.class), 1004);
    }

    @Override
    public void onReply(String username, int postId, int replyUserId, Integer pId) {
        // Remembers the tapped comment so the next submit is a reply to it.
        replyTarget = new CommentInfo();
        replyTarget.setPostId(postId);
        replyTarget.setReplyUserId(replyUserId);
        replyTarget.setpId(pId);
        replyPanel = showPostCommentDialog("回复 @" + username, this);
    }

    @Override
    public void onLoadMore() {
        // Page advances after the request, so it always names the next page to ask for.
        presenter.loadComments(funnyInfo.getFid(), page, pageSize, false);
        page++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for 1004 puts the chosen user into the open dialog; a missing user or
        // dialog only shows a notice.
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
