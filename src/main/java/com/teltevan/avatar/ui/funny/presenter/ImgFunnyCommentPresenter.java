/*
 * Loads pages of comments for a funny, posts new comments or replies, and registers a like,
 * reporting results to ImgFunnyDetailsActivity. Each request is built in the inherited params map
 * and passed through ResultTransformer to a LoadingObserver. A loaded page goes to
 * onCommentsLoaded, and a failed load shows the message and calls onCommentsError. A posted
 * comment shows a success toast, closes the post dialog and hands the new CommentInfo to the
 * activity.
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
import com.teltevan.avatar.ui.funny.ImgFunnyDetailsActivity;

import java.util.List;

/**
 * 图文笑话评论Presenter
 * Presenter for image-text funny comments.
 */
public class ImgFunnyCommentPresenter extends BasePresenter {
    private ImgFunnyDetailsActivity activity;
    private UserManager userManager;

    public ImgFunnyCommentPresenter(ImgFunnyDetailsActivity activity) {
        super(activity);
        this.activity = activity;
        this.userManager = UserManager.getInstance(activity);
    }

    /**
     * 加载评论列表
     * Load comments for a funny.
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
                        ToastUtils.showToast(ImgFunnyCommentPresenter.this.context, message);
                        activity.onCommentsError();
                    }
                });
    }

    /**
     * 提交评论
     * Submit a comment.
     */
    public void submitComment(int funnyId, int replyUserId, Integer parentId,
                              String content, int isAiTe) {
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
                    protected void onSuccess(CommentInfo comment) {
                        ToastUtils.showToast(ImgFunnyCommentPresenter.this.context, "评论成功");
                        // The dialog is dismissed before onCommentAdded receives the comment. On
                        // failure only the toast runs, and the dialog is not dismissed here.
                        activity.dismissPostCommentDialog();
                        activity.onCommentAdded(comment);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(ImgFunnyCommentPresenter.this.context, message);
                    }
                });
    }

    /**
     * 给笑话点赞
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
