/*
 * Pages the users who follow a bar into BarUserActivity. The bar id, page and page size go into
 * the params map, the service returns a page model, and its list goes to showUsers. Failures only
 * toast; the activity is given no error state.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.bar.BarUserActivity;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.List;

public class BarUserPresenter extends BasePresenter {

    private BarUserActivity view;

    public BarUserPresenter(BarUserActivity view) {
        super(view);
        this.view = view;
    }

    public void loadBarUsers(int barId, int page, int pageSize) {
        params.put("barId",barId);
        params.put("page",page);
        params.put("pageSize",pageSize);
        ServiceFactory.createService().getFollowBarUserList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<UserFollow>>>(view, false) {
                    @Override
                    protected void onSuccess(PageModel<List<UserFollow>> result) {
                        view.showUsers(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context,message);
                    }
                });
    }
}
