/*
 * Issues the avatar detail screen's network calls, namely comment paging, comment posting, and
 * requests to addAvatarZam, addAvatarCollect and addFollow, and reports results back to
 * AvatarDetailsActivity. Each method writes its arguments into the params map inherited from
 * BasePresenter and sends it through the ServiceFactory service. The reply is unwrapped with
 * ResultTransformer, and a LoadingObserver routes it to onSuccess or onErrorMessage. Nothing here
 * clears params, so keys set by one call stay in the map and go out with later requests unless
 * they are overwritten or removed.
 */
package com.teltevan.avatar.ui.head.presenter;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.head.AvatarDetailsActivity;

import java.util.List;

public class AvatarDetailsPresenter extends BasePresenter {

    private AvatarDetailsActivity activity;
    private UserManager userManager;

    public AvatarDetailsPresenter(AvatarDetailsActivity activity) {
        super(activity);
        this.activity = activity;
        userManager = UserManager.getInstance(activity);
    }

    /**
     * showLoading decides whether the observer shows its loading indicator.
     */
    public void loadComments(int avatarId, int page, int pageSize, boolean showLoading) {
        params.put("avatarId", avatarId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getAvatarCommentList(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<CommentInfo>>>(activity, showLoading) {
                    @Override
                    protected void onSuccess(PageModel<List<CommentInfo>> data) {
                        // Only the page's result list reaches the activity; other PageModel fields
                        // are not passed on.
                        activity.showComments(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(AvatarDetailsPresenter.this.context, errorMessage);
                        // Toasts first, then signals the failure through showCommentsError.
                        activity.showCommentsError();
                    }
                });
    }

    public void submitComment(int avatarId, int replyUserId, Integer parentId, String content, int isAiTe) {
        // userId comes from UserManager at call time, with no login check in this method.
        params.put("userId", userManager.getUserId());
        params.put("avatarId", avatarId);
        params.put("replyUserId", replyUserId);
        // A null parentId removes the key so a parentId left from an earlier reply is not sent
        // with a top-level comment.
        if (parentId != null) {
            params.put("parentId", parentId);
        } else {
            params.remove("parentId");
        }
        params.put("content", content);
        params.put("isAiTe", isAiTe);
        ServiceFactory.createService().addAvatarComment(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(CommentInfo data) {
                        ToastUtils.showToast(AvatarDetailsPresenter.this.context, "评论成功");
                        // Dismisses the post dialog before adding the comment, which is the
                        // CommentInfo returned by the server rather than the local text.
                        activity.dismissPostCommentDialog();
                        activity.addComment(data);
                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(AvatarDetailsPresenter.this.context, errorMessage);
                    }
                });
    }

    /**
     * Fire-and-forget: no loading UI, and success is ignored and a failure is only toasted, so the UI
     * does not wait on the result.
     */
    public void addFavorite(int avatarId, int creatorId) {
        // Sends the current userId, avatar and creator; keys such as page and pageSize left by
        // earlier calls are sent too.
        params.put("userId", userManager.getUserId());
        params.put("avatarId", avatarId);
        params.put("creatorId", creatorId);
        ServiceFactory.createService().addAvatarZam(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(context, errorMessage);
                    }
                });
    }

    /**
     * Fire-and-forget like addFavorite: results are dropped and errors toasted.
     */
    public void removeFavorite(int avatarId) {
        params.put("userId", userManager.getUserId());
        params.put("avatarId", avatarId);
        // Posts only userId and avatarId to addAvatarCollect, besides whatever earlier calls left
        // in params.
        ServiceFactory.createService().addAvatarCollect(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(context, errorMessage);
                    }
                });
    }

    /**
     * Fire-and-forget: results are dropped and errors toasted.
     */
    public void followUser(int followUserId) {
        // followUserId is the user to follow; userId is the current user.
        params.put("userId", userManager.getUserId());
        params.put("followUserId", followUserId);
        ServiceFactory.createService().addFollow(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(context, errorMessage);
                    }
                });
    }
}
