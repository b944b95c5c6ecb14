/*
 * Loads pages of comments for a funny, posts new comments or replies, and registers a like,
 * reporting results to VideoFunnyDetailsActivity. Each request is built in the inherited params
 * map and passed through ResultTransformer to a LoadingObserver. A loaded page goes to
 * onCommentsLoaded. A failed load shows the message and calls onCommentsLoadFailed, where the text
 * and image comment presenters call onCommentsError. A posted comment shows a success toast,
 * closes the post dialog and hands the new CommentInfo to the activity.
 */
package com.teltevan.avatar.ui.funny.presenter;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.funny.VideoFunnyDetailsActivity;

import java.util.List;

/**
 * 视频笑话评论Presenter
 * Presenter for video funny comments.
 */
public class VideoFunnyCommentPresenter extends BasePresenter {
    private VideoFunnyDetailsActivity activity;
    private UserManager userManager;

    public VideoFunnyCommentPresenter(VideoFunnyDetailsActivity activity) {
        super(activity);
        this.activity = activity;
        this.userManager = UserManager.getInstance(activity);
    }



    /**
     * 加载评论列表
     * Load comment list for a funny.
     *
     * @param funnyId   笑话ID
     * @param page      页码
     * @param pageSize  每页数量
     * @param showLoading 是否显示加载动画
     */
    public void loadComments(int funnyId, int page, int pageSize, boolean showLoading) {
        // Only funnyId and the paging keys are put here; loading comments sends no userId.
        params.put("funnyId", funnyId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getFunnyCommentList(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<CommentInfo>>>(activity, showLoading) {
                    @Override
                    protected void onSuccess(PageModel<List<CommentInfo>> model) {
                        activity.onCommentsLoaded(model.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(VideoFunnyCommentPresenter.this.context, message);
                        activity.onCommentsLoadFailed();
                    }
                });
    }

    /**
     * 提交评论/回复
     * Submit a comment or reply.
     *
     * @param funnyId      笑话ID
     * @param replyUserId  被回复用户ID
     * @param parentId     父评论ID（回复时传入）
     * @param content      评论内容
     * @param isAiTe       是否艾特
     */
    public void submitComment(int funnyId, int replyUserId, Integer parentId, String content, int isAiTe) {
        // userId is read without a login check.
        params.put("userId", userManager.getUserId());
        params.put("funnyId", funnyId);
        params.put("replyUserId", replyUserId);
        // A null parentId removes the key, so a request without a parent carries none even after a
        // reply has put one.
        if (parentId != null) {
            params.put("parentId", parentId);
        } else {
            params.remove("parentId");
        }
        params.put("content", content);
        params.put("isAiTe", isAiTe);

        ServiceFactory.createService().addFunnyComment(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(CommentInfo commentModel) {
                        ToastUtils.showToast(VideoFunnyCommentPresenter.this.context, "评论成功");
                        // The dialog is dismissed before onCommentAdded receives the comment. On
                        // failure only the toast runs, and the dialog is not dismissed here.
                        activity.dismissPostCommentDialog();
                        activity.onCommentAdded(commentModel);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(VideoFunnyCommentPresenter.this.context, message);
                    }
                });
    }

    /**
     * 给笑话点赞
     * Like a funny.
     *
     * @param funnyId   笑话ID
     * @param creatorId 创建者ID
     */
    public void likeComment(int funnyId, int creatorId) {
        // Despite its name, this posts funnyId and creatorId to zamFunny, and no comment id is
        // sent. Only a failure is shown, as a toast.
        params.put("userId", userManager.getUserId());
        params.put("funnyId", funnyId);
        params.put("creatorId", creatorId);

        // Uses the same addFunnyZam service call as likeFunny in the list presenters.
        ServiceFactory.createService().addFunnyZam(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        onLikeResult(s);
                    }

                    protected void onLikeResult(String result) {
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }
}
