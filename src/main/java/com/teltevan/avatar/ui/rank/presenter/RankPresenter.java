/*
 * Requests one ranking page from the remote service and hands the outcome to the RankFragment that
 * owns this presenter. That fragment supplies the Context and also receives either the list or the
 * error state. The request parameters go into the inherited params map, and ResultTransformer
 * unwraps the response. The overridden onSuccess and onErrorMessage then pass the result to the
 * fragment.
 */
package com.teltevan.avatar.ui.rank.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.ActiveUser;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.rank.RankFragment;

import java.util.List;

public class RankPresenter extends BasePresenter {

    private RankFragment view;
    private UserManager configManager;

    public RankPresenter(RankFragment context) {
        super(context.getContext());
        this.view = context;
        this.configManager = UserManager.getInstance(context.getContext());
    }

    /**
     * Writes type into the shared params map, replacing any value left from an earlier call,
     * before subscribing to the request.
     */
    public void loadRank(int type) {
        params.put("type", type);
        ServiceFactory.createService().getRanking(params)
                .compose(ResultTransformer.<PageModel<List<ActiveUser>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<ActiveUser>>>(context, false) {

                    @Override
                    protected void onSuccess(PageModel<List<ActiveUser>> data) {
                        view.showRankList(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String errorMsg) {
                        ToastUtils.showToast(RankPresenter.this.context, errorMsg);
                        view.showNetworkError();
                    }
                });
    }

}
