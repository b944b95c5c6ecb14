/*
 * Runs paged emot searches for EmotSearchActivity and sends collect and praise requests from the
 * results. Each method fills the inherited params map, sends one request through ServiceFactory
 * and ResultTransformer, and uses a LoadingObserver subclass to pass the result list to showEmots
 * or to show errors as toasts. Search results depend on login: userId is sent only for a logged-in
 * session. Pages count from 1, which also decides whether the observer is told to show loading.
 */
package com.teltevan.avatar.ui.emot.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.emot.EmotSearchActivity;

import java.util.List;

public class EmotSearchPresenter extends BasePresenter {

    private EmotSearchActivity activity;

    private UserManager session;

    public EmotSearchPresenter(EmotSearchActivity activity) {
        super(activity);
        this.activity = activity;
        session = UserManager.getInstance(activity);
    }

    /**
     * searchStr is sent exactly as given. Page 1 passes true to LoadingObserver and page 2 or
     * later passes false.
     */
    public void searchEmots(String searchStr, int page, int pageSize) {
        if (session.isLogin()) {
            params.put("userId", session.getUserId());
        } else {
            // Removing the key keeps a userId written by an earlier call on this presenter out of
            // a logged-out search.
            params.remove("userId");
        }
        params.put("searchStr",searchStr);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // loading indicator only for the first page
        ServiceFactory.createService().searchEmotList(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<EmotInfo>>>(context, page==1) {
                    @Override
                    protected void onSuccess(PageModel<List<EmotInfo>> model) {
                        // Only the result list reaches the activity, whatever page it belongs to.
                        activity.showEmots(model.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
            // A failure shows the message and calls showLoadError on the activity.
            ToastUtils.showToast(context, message);
                        activity.showLoadError();
                    }
                });
    }

    /**
     * Goes to addEmotZam with creatorId. Success feeds an empty handleResult, so only errors are
     * visible.
     */
    public void collectEmot(int emotId, int creatorId) {
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        params.put("creatorId", creatorId);
        ServiceFactory.createService().addEmotZam(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String collectFlag) {
                        handleResult(collectFlag);
                    }

                    protected void handleResult(String collectFlag) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * Goes to addEmotCollect, and a creatorId left in params by an earlier collectEmot call is
     * sent with it.
     */
    public void praiseEmot(int emotId) {
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        ServiceFactory.createService().addEmotCollect(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String praiseFlag) {
                        handleResult(praiseFlag);
                    }

                    protected void handleResult(String praiseFlag) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }
}
