/*
 * Runs the emot list loads and the like and collect actions for one EmotListFragment. Each method
 * puts its arguments into the params map inherited from BasePresenter, calls the endpoint on a
 * service newly obtained from ServiceFactory, unwraps the reply with ResultTransformer and
 * subscribes a LoadingObserver built from the stored context and false. The two loads report to
 * the fragment through showEmots or showEmpty, and the two actions only toast a failure.
 */
package com.teltevan.avatar.ui.myself.content.request;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.content.EmotListFragment;

import java.util.List;

/**
 * Bound to one EmotListFragment. Load results go to showEmots, and load failures show a toast and
 * then call showEmpty.
 */
public class EmotRequest extends BasePresenter {
    private EmotListFragment listFragment;
    private UserManager userSession;

    public EmotRequest(EmotListFragment fragment) {
        // The context comes from the fragment once, at construction; getContext returns null if
        // the fragment is not yet attached.
        super(fragment.getContext());
        this.listFragment = fragment;
        this.userSession = UserManager.getInstance(fragment.getContext());
    }

    public void loadCreatedEmots(int creatorId, int page, int pageSize) {
        // The viewer's userId is included only when logged in; creatorId, page and pageSize are
        // always included.
        if (userSession.isLogin())
            params.put("userId", userSession.getUserId());
        params.put("creatorId", creatorId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        // A service instance is fetched from ServiceFactory on each call.
        ServiceFactory.createService().getEmotListByCreatorId(params)
                .compose(ResultTransformer.<PageModel<List<EmotInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<EmotInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<EmotInfo>> listPageModel) {
                        // Only getResult is passed on; showEmots uses the number of rows to decide
                        // whether the list can grow.
                        listFragment.showEmots(listPageModel.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String error) {
                        ToastUtils.showToast(EmotRequest.this.context, error);
                        // After the toast, showEmpty is how the fragment learns that the page
                        // failed.
                        listFragment.showEmpty();
                    }

                });
    }

    public void loadFavoriteEmots(int userId, int page, int pageSize) {
        // userId selects whose favorites are loaded, and it is sent whether or not anyone is
        // logged in.
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getUserCollectEmotList(params)
                .compose(ResultTransformer.<PageModel<List<EmotInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<EmotInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<EmotInfo>> tempRes) {
                        listFragment.showEmots(tempRes.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(EmotRequest.this.context, message);
                        listFragment.showEmpty();
                    }
                });
    }

    public void addZam(final int emotId, final int creatorId) {
        // getUserId is sent without a login check. The response is discarded and an error only
        // toasted, so the fragment is never told the outcome.
        params.put("userId", userSession.getUserId());
        params.put("emotId", emotId);
        params.put("creatorId", creatorId);

        ServiceFactory.createService().addEmotZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver(context, false) {
                    @Override
                    protected void onSuccess(Object response) {
                        // The raw-typed observer hands over an Object, and the cast relies on the
                        // String type picked in the transformer.
                        onResult((String) response);
                    }

                    protected void onResult(String messageId) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    public void toggleCollect(final int emotId) {
        // As in addZam, success is ignored and a failure toasted.
        params.put("userId", userSession.getUserId());
        params.put("emotId", emotId);

        ServiceFactory.createService().addEmotCollect(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver(context, false) {
                    @Override
                    protected void onSuccess(Object response) {
                        // The same raw-typed cast as in addZam applies here.
                        onResult((String) response);
                    }

                    protected void onResult(String messageId) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }
}
