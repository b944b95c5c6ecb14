/*
 * Sends the network calls behind an autograph list screen and reports their outcome to one
 * AutographListFragment. Each method fills the params map inherited from BasePresenter, calls the
 * matching endpoint on a service from ServiceFactory, unwraps the reply with ResultTransformer and
 * subscribes a LoadingObserver built with the stored context and false. The two load methods pass
 * the page's rows to showAutographs, or show a toast and then call showEmpty. The like and collect
 * calls report only failures, as a toast.
 */
package com.teltevan.avatar.ui.myself.content.request;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.content.AutographListFragment;

import java.util.List;

public class AutographRequest extends BasePresenter {
    private AutographListFragment listFragment;
    private UserManager userSession;

    public AutographRequest(AutographListFragment fragment) {
        // The fragment's context is read once here, so the fragment should be attached when this
        // object is built; getContext returns null before that.
        super(fragment.getContext());
        this.listFragment = fragment;
        this.userSession = UserManager.getInstance(fragment.getContext());
    }

    public void loadCreatedAutographs(int creatorId, int page, int pageSize) {
        // userId is added only for a logged-in viewer. creatorId, page and pageSize are always
        // sent, so page 2 with pageSize 15 asks for the sixteenth to thirtieth items.
        if (userSession.isLogin())
            params.put("userId", userSession.getUserId());
        params.put("creatorId", creatorId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        // A service is obtained from ServiceFactory on every call rather than kept in a field.
        ServiceFactory.createService().getAutographListByCreatorId(params)
                .compose(ResultTransformer.<PageModel<List<AutographInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AutographInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<AutographInfo>> tempRes) {
                        // Only getResult of the PageModel reaches the fragment; the fragment
                        // decides from the row count whether more pages exist.
                        listFragment.showAutographs(tempRes.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(AutographRequest.this.context, message);
                        // The toast comes first, and then showEmpty is the fragment's only signal
                        // that the load failed.
                        listFragment.showEmpty();
                    }
                });
    }

    public void loadFavoriteAutographs(int userId, int page, int pageSize) {
        // Here userId names whose favorites are listed, so it is sent whether or not anyone is
        // logged in.
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getUserCollectAutographList(params)
                .compose(ResultTransformer.<PageModel<List<AutographInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AutographInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<AutographInfo>> tempRes) {
                        listFragment.showAutographs(tempRes.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(AutographRequest.this.context, message);
                        listFragment.showEmpty();
                    }
                });
    }

    public void addZam(final int autographId, final int creatorId) {
        // getUserId is sent without a login check. The response string is
        // discarded and an error only toasted, so the fragment is never told of the outcome.
        params.put("userId", userSession.getUserId());
        params.put("autographId", autographId);
        params.put("creatorId", creatorId);

        ServiceFactory.createService().addAutographZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver(context, false) {
                    @Override
                    protected void onSuccess(Object tempRes) {
                        // The observer is raw-typed, so onSuccess receives an Object, and the cast
                        // relies on the String type chosen in the transformer above.
                        onResult((String) tempRes);
                    }

                    protected void onResult(String messageId) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    public void toggleCollect(final int autographId) {
        // As in addZam, success is ignored and a failure toasted here.
        params.put("userId", userSession.getUserId());
        params.put("autographId", autographId);

        ServiceFactory.createService().addAutographCollect(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver(context, false) {
                    @Override
                    protected void onSuccess(Object tempRes) {
                        // The same raw-typed cast as in addZam applies here.
                        onResult((String) tempRes);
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
