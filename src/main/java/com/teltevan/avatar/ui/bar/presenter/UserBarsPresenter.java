/*
 * Lists the bars a given user follows, one page per call, for the follow bar fragment. The user
 * id, page and page size go into the params map. The service's page model is unwrapped and its
 * list passed to showBars, while a failure toasts the message and puts the fragment in its error
 * state.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.bar.FollowBarFragment;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.List;

public class UserBarsPresenter extends BasePresenter {

    private FollowBarFragment view;

    public UserBarsPresenter(FollowBarFragment view) {
        super(view.context);
        this.view = view;
    }

    /**
     * userId is supplied by the caller rather than read from a session, so the bars followed by
     * any given user id can be loaded with it.
     */
    public void loadUserBars(int userId, int page, int pageSize) {
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getFollowBarList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<BarInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<BarInfo>> result) {
                        view.showBars(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        view.showError();
                    }
                });
    }
}
