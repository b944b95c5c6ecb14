package com.teltevan.avatar.ui.autograph.presenter;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.autograph.AutographDetailsActivity;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the comments of one autograph and sends comment, flower, collect and follow requests for
 * the details screen.
 */
public class AutographDetailsPresenter extends BasePresenter {

    private UserManager userManager;
    private AutographDetailsActivity activity;

    public AutographDetailsPresenter(AutographDetailsActivity activity) {
        super(activity);
        this.activity = activity;
        userManager = UserManager.getInstance(activity);
    }

    public void loadComments(int aid, int page, int pageSize, boolean showLoading) {
        params = new HashMap<>();
        params.put("autographId", aid);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getAutographCommentList(params)
                .compose(ResultTransformer.<PageModel<List<CommentInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<CommentInfo>>>(activity, showLoading) {
                    @Override
                    protected void onSuccess(PageModel<List<CommentInfo>> data) {
                        activity.showComments(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                        activity.showLoadError();
                    }
                });
    }

    /**
     * A null parent sends no parentId. isAiTe is 1 when replyUserId was picked through @, else -1.
     */
    public void sendComment(int aid, int replyUserId, Integer parentId, String content, int isAiTe) {
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("autographId", aid);
        params.put("replyUserId", replyUserId);
        if (parentId != null) {
            params.put("parentId", parentId);
        }
        params.put("content", content);
        params.put("isAiTe", isAiTe);

        ServiceFactory.createService().addAutographComment(params)
                .compose(ResultTransformer.<CommentInfo>resultTransformer())
                .subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(CommentInfo info) {
                        ToastUtils.showToast(context, "评论成功");
                        activity.dismissPostCommentDialog();
                        activity.appendComment(info);
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        // The dialog stays open, so the typed text is kept.
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    public void likeAutograph(int aid, int uid) {
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("autographId", aid);
        params.put("creatorId", uid);
        AutographPresenter.send(ServiceFactory.createService().addAutographZam(params));
    }

    public void collectAutograph(int aid) {
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("autographId", aid);
        AutographPresenter.send(ServiceFactory.createService().addAutographCollect(params));
    }

    /**
     * Follows the user, or unfollows one already followed (the server toggles).
     */
    public void toggleFollow(int uid) {
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("followUserId", uid);
        AutographPresenter.send(ServiceFactory.createService().addFollow(params));
    }
}
