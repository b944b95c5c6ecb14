package com.teltevan.avatar.ui.autograph.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.autograph.AutographType;
import com.teltevan.avatar.ui.autograph.AutographActivity;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.List;

/**
 * Supplies the autograph type tabs.
 */
public class AutographListPresenter extends BasePresenter {

    private AutographActivity activity;

    public AutographListPresenter(AutographActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loadTypes() {
        ServiceFactory.createService().getAutographType(params)
                .compose(ResultTransformer.<List<AutographType>>resultTransformer())
                .subscribe(new LoadingObserver<List<AutographType>>(activity, true) {
                    @Override
                    protected void onSuccess(List<AutographType> list) {
                        activity.setupTabs(list);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, "加载标签失败");
                        activity.showError();
                    }
                });
    }
}
