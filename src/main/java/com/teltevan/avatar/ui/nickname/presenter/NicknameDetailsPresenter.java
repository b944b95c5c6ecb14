/*
 * Sends the network requests behind the nickname detail screen: paging its comments, posting a
 * comment or reply, and three requests whose success changes nothing on screen. Every request is
 * built in the params map inherited from BasePresenter. That map stays on this presenter between
 * calls, so keys from an earlier call remain unless they are overwritten or removed. Results
 * arrive through LoadingObserver: useful successes go to NicknameDetailsActivity callbacks, and
 * failures are toasted with the message received.
 */
package com.teltevan.avatar.ui.nickname.presenter;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.nickname.NicknameDetailsActivity;

import java.util.List;

public class NicknameDetailsPresenter extends BasePresenter {

    private UserManager userManager;
    private NicknameDetailsActivity activity;

    public NicknameDetailsPresenter(NicknameDetailsActivity activity) {
        super(activity);
        this.activity = activity;
        userManager = UserManager.getInstance(activity);
    }

    /**
     * Requests one page of comments for nid, and showLoading decides whether a loading dialog is
     * shown. The page model's result list goes to onCommentsLoaded. On failure the message is
     * toasted and then onCommentsError is called. Keys such as userId left by earlier calls are
     * sent along too.
     */
    public void loadComments(int nid, int page, int pageSize, boolean showLoading) {
        params.put("nicknameId", nid);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getNicknameCommentList(params)
                .compose(ResultTransformer.<PageModel<List<CommentInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<CommentInfo>>>(activity, showLoading) {
                    @Override
                    protected void onSuccess(PageModel<List<CommentInfo>> infoPageModel) {
                        activity.onCommentsLoaded(infoPageModel.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                        activity.onCommentsError();
                    }
                });
    }

    /**
     * Posts a comment by the logged-in user on nid. uid is sent as the user replied to and ait as
     * isAiTe. parentId is removed when parent is null so a top-level comment does not carry the
     * parent of an earlier reply left in the shared map. On success a toast is shown, the post
     * dialog is dismissed and then the created CommentInfo goes to onCommentAdded. A failure only
     * toasts, so the dialog stays open.
     */
    public void submitComment(int nid, int uid, Integer parent, String content, int ait) {
        params.put("userId", userManager.getUserId());
        params.put("nicknameId", nid);
        params.put("replyUserId", uid);
        if (parent != null) {
            params.put("parentId", parent);
        } else {
            params.remove("parentId");
        }
        params.put("content", content);
        params.put("isAiTe", ait);

        ServiceFactory.createService().addNicknameComment(params)
                .compose(ResultTransformer.<CommentInfo>resultTransformer())
                .subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(CommentInfo info) {
                        ToastUtils.showToast(context, "\u8bc4\u8bba\u6210\u529f");
                        activity.dismissPostCommentDialog();
                        activity.onCommentAdded(info);
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * userId is sent unconditionally. Only a failure is reported to the user.
     */
    public void reportNickname(int nid, int creator) {
        // The request goes to the addNicknameZam service call carrying nicknameId and creatorId,
        // without a loading dialog.
        params.put("userId", userManager.getUserId());
        params.put("nicknameId", nid);
        params.put("creatorId", creator);

        ServiceFactory.createService().addNicknameZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {
                        onResult(data);
                    }

                    protected void onResult(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * The screen is not changed here. Only a failure gives feedback.
     */
    public void deleteNickname(int nid) {
        // The request goes to the addNicknameCollect service call with nicknameId only; a
        // creatorId left by an earlier report stays in params.
        params.put("userId", userManager.getUserId());
        params.put("nicknameId", nid);

        ServiceFactory.createService().addNicknameCollect(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {
                        onResult(data);
                    }

                    protected void onResult(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * A failed follow is toasted, and no follow state is updated here.
     */
    public void followUser(int uid) {
        // followUserId carries the uid to follow; keys such as nicknameId from earlier calls are
        // still in params.
        params.put("userId", userManager.getUserId());
        params.put("followUserId", uid);

        ServiceFactory.createService().addFollow(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {
                        onResult(data);
                    }

                    protected void onResult(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }
}
