/*
 * Loads a page of funny items for VideoFunnyFragment through the same getFunnyList call the other
 * list presenters use. A success hands the result list to showData; a failure shows the message
 * and calls showNetworkError.
 */
package com.teltevan.avatar.ui.funny.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.funny.VideoFunnyFragment;

import java.util.List;

public class FunnyTypeListPresenter extends BasePresenter {
    private VideoFunnyFragment view;
    private UserManager userManager;

    public FunnyTypeListPresenter(VideoFunnyFragment view) {
        super(view.getContext());
        this.view = view;
        this.userManager = UserManager.getInstance(view.getContext());
    }

    /**
     * 加载笑话列表
     * Load funny list from server.
     *
     * @param typeId   笑话类型ID
     * @param page     页码
     * @param pageSize 每页大小
     */
    public void loadFunnyList(int typeId,int page,int pageSize) {
        // userId is sent only when logged in. Removing it otherwise means a logged-out request
        // carries no userId, even if one was put earlier.
        if (userManager.isLogin()) {
            params.put("userId", userManager.getUserId());
        } else {
            params.remove("userId");
        }

        params.put("typeId",typeId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getFunnyList(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<FunnyInfo>>>(context, false) {

                    @Override
                    protected void onSuccess(PageModel<List<FunnyInfo>> model) {
                        // Only the page model's getResult() list reaches the fragment.
                        view.showData(model.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(FunnyTypeListPresenter.this.context, message);
                        view.showNetworkError();
                    }

                });
    }
}
