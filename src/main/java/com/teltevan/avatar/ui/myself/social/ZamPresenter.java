/*
 * Pages the logged-in user's zam list for ZamActivity. loadZams writes the session user id, page
 * and pageSize into the inherited params map and calls getUserZam. It passes the page model's
 * result list to showZamList, or on failure toasts and calls showLoadError.
 */
package com.teltevan.avatar.ui.myself.social;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.ZamInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.ZamActivity;

import java.util.List;

/**
 * 点赞Presenter
 *
 */
public class ZamPresenter extends BasePresenter {

    ZamActivity activity;
    UserManager session;

    public ZamPresenter(ZamActivity activity) {
        super(activity);
        this.activity = activity;
        session = UserManager.getInstance(context);
    }

    //加载点赞
    public void loadZams(int page, int pageSize, boolean use) {
        params.put("userId", session.getUserId());
        params.put("page", page);
        params.put("pageSize", pageSize);
        // The caller's use flag becomes LoadingObserver's second argument, so each call chooses
        // it, as in MessagePresenter.loadMessages.
        ServiceFactory.createService().getUserZam(params).compose(ResultTransformer.<PageModel<List<ZamInfo>>>resultTransformer()).subscribe(new LoadingObserver<PageModel<List<ZamInfo>>>(activity, use) {
            @Override
            protected void onSuccess(PageModel<List<ZamInfo>> data) {
                activity.showZamList(data.getResult());
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
                activity.showLoadError();
            }
        });
    }
}
