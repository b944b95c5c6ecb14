package com.teltevan.avatar.ui.autograph.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.autograph.AutographSearchActivity;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * Runs paged autograph searches and sends flower and collect requests from the search screen.
 */
public class AutographSearchPresenter extends BasePresenter {

    private UserManager userManager;
    private AutographSearchActivity activity;

    public AutographSearchPresenter(AutographSearchActivity activity) {
        super(activity);
        this.activity = activity;
        userManager = UserManager.getInstance(activity);
    }

    public void searchAutographs(String searchStr, int page, int pageSize) {
        params = new HashMap<>();
        if (userManager.isLogin()) {
            params.put("userId", userManager.getUserId());
        } else {
            params.remove("userId");
        }
        params.put("searchStr", searchStr);
        params.put("page", page);
        params.put("pageSize", pageSize);

        // Only the first page shows a loading dialog
        ServiceFactory.createService().searchAutographList(params)
                .compose(ResultTransformer.<PageModel<List<AutographInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AutographInfo>>>(context, page == 1) {
                    @Override
                    protected void onSuccess(PageModel<List<AutographInfo>> data) {
                        activity.showResults(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        activity.showError();
                    }
                });
    }

    public void likeAutograph(int aid, int uid) {
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("autographId", aid);
        params.put("creatorId", uid);
        AutographPresenter.send(ServiceFactory.createService().addAutographZam(params));
    }

    public void collectAutograph(int aid) {
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("autographId", aid);
        AutographPresenter.send(ServiceFactory.createService().addAutographCollect(params));
    }
}
