/*
 * Loads the emots of one type for EmotFragment and sends collect and praise requests from that
 * list. Each method writes into the inherited params map, sends one request through ServiceFactory
 * and ResultTransformer, and lets a LoadingObserver subclass pass results to showEmots or show
 * errors as toasts. The list call adds userId only when the session is logged in, while the
 * collect and praise calls always send session.getUserId(). Every observer here is created with
 * false as its loading argument.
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
import com.teltevan.avatar.ui.emot.EmotFragment;

import java.util.List;

public class EmotListPresenter extends BasePresenter {

    private EmotFragment listView;

    private UserManager session;

    /**
     * Both the base presenter and the session are built from the fragment's context, so that
     * context must be available when the presenter is created.
     */
    public EmotListPresenter(EmotFragment listView) {
        super(listView.getContext());
        this.listView = listView;
        session = UserManager.getInstance(listView.getContext());
    }

    public void loadEmotsByType(int type, int page,int pageSize) {
        // userId is removed when logged out because params is reused. For example, a collectEmot
        // call would otherwise leave its userId in the map, and a later list load after logout
        // would still send it.
        if (session.isLogin()) {
            params.put("userId",session.getUserId());
        } else {
            params.remove("userId");
        }
        params.put("typeId", type);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getEmotList(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<EmotInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<EmotInfo>> model) {
                        // Only the result list of the page model is handed to the fragment.
                        listView.showEmots(model.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
            // A failure shows the message and also calls showLoadError on the fragment.
            ToastUtils.showToast(context, message);
                        listView.showLoadError();
                    }
                });
    }

    /**
     * creatorId is sent with the request to addEmotZam. The success value goes to an empty
     * handleResult, so only failures are visible.
     */
    public void collectEmot(int emotId, int creatorId) {
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        params.put("creatorId",creatorId);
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
     * Sends to addEmotCollect, and any creatorId left in params by an earlier collectEmot call is
     * sent along with it.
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
