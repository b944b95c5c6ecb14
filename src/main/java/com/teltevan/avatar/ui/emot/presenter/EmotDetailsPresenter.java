/*
 * Drives the details screen of one emot for EmotDetailsActivity. Each public method writes into
 * the inherited params map, sends one request through the ServiceFactory service and
 * ResultTransformer, and hands the outcome to a LoadingObserver subclass that calls back into the
 * activity. Comments are loaded by page and passed to showComments, and a submitted comment is
 * added with addComment after the post dialog closes. The collect, praise and follow requests only
 * report failures, as toasts, because their success handlers are empty. Nothing here clears
 * params, so a key written by one call stays in the map for later calls unless it is overwritten
 * or removed.
 */
package com.teltevan.avatar.ui.emot.presenter;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.emot.EmotDetailsActivity;

import java.util.List;

public class EmotDetailsPresenter extends BasePresenter {

    private EmotDetailsActivity activity;

    /**
     * Supplies the user id sent with every write request; it is read at call time, not cached
     * here.
     */
    private UserManager session;

    public EmotDetailsPresenter(EmotDetailsActivity activity) {
        super(activity);
        this.activity = activity;
        session = UserManager.getInstance(activity);
    }

    /**
     * page and pageSize are sent unchanged, and loading is passed straight to LoadingObserver
     * together with the activity.
     */
    public void loadComments(int emotId, int page, int pageSize, boolean loading){
        params.put("emotId", emotId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getEmotCommentList(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<CommentInfo>>>(activity,loading) {
                    @Override
                    protected void onSuccess(PageModel<List<CommentInfo>> listPageModel) {
                        // Only the result list of the PageModel reaches the activity; any other
                        // page data in the model is dropped here.
                        activity.showComments(listPageModel.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
            // A failure both shows the server message and tells the activity through
            // showLoadError.
            ToastUtils.showToast(context, message);
                        activity.showLoadError();
                    }
                });
    }

    /**
     * parentId is the only nullable argument, and when it is null no parentId key is sent.
     */
    public void submitComment(int emotId, int replyUserId, Integer parentId, String content, int flag){
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        params.put("replyUserId", replyUserId);
        if (parentId != null) {
            params.put("parentId", parentId);
        } else {
            // Without this removal, a parentId left by an earlier reply on this presenter would be
            // sent with a later top-level comment.
            params.remove("parentId");
        }
        params.put("content", content);
        // flag is sent unchanged under the isAiTe key.
        params.put("isAiTe", flag);
        ServiceFactory.createService().addEmotComment(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(CommentInfo commentInfo) {
            ToastUtils.showToast(context,"评论成功");
                        // The post dialog is closed before the returned comment is added to the
                        // list.
                        activity.dismissPostCommentDialog();
                        activity.addComment(commentInfo);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
            ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * createId is sent under the creatorId key, and the request goes to addEmotZam.
     */
    public void collectEmot(int emotId, int createId ) {
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        params.put("creatorId", createId);
        ServiceFactory.createService().addEmotZam(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String obj) {
                        handleResult(obj);
                    }

                    protected void handleResult(String msg) {
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * Sends only userId and emotId to addEmotCollect, but a creatorId left in params by an earlier
     * collectEmot call is still in the map.
     */
    public void praiseEmot(int emotId) {
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        ServiceFactory.createService().addEmotCollect(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String obj) {
                        handleResult(obj);
                    }

                    protected void handleResult(String msg) {
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * followUserId is sent with the session's user id, and only a failure produces visible output.
     */
    public void followUser(int followUserId){
        params.put("userId", session.getUserId());
        params.put("followUserId", followUserId);
        ServiceFactory.createService().addFollow(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context,false) {
                    @Override
                    protected void onSuccess(String whether) {
                        handleResult(whether);
                    }

                    protected void handleResult(String whether) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }
}
