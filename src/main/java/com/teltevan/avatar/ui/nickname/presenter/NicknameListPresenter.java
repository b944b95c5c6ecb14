/*
 * Loads pages of nicknames for one category and sends two per-item requests on behalf of
 * NicknameListFragment. The params map inherited from BasePresenter persists between calls. For
 * that reason loadNicknames puts or removes userId according to login state, so a guest request
 * never carries an id left from earlier. Loaded pages go to showNicknames, and a failed load is
 * toasted and followed by showError.
 */
package com.teltevan.avatar.ui.nickname.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.nickname.NicknameListFragment;

import java.util.List;

public class NicknameListPresenter extends BasePresenter {

    private UserManager userManager;
    /**
     * Holds the fragment; results are delivered to its showNicknames and showError.
     */
    private NicknameListFragment activity;

    public NicknameListPresenter(NicknameListFragment fragment) {
        // getContext() is null while a fragment is not attached, so the presenter must be created
        // after attachment for its context and UserManager to be usable.
        super(fragment.getContext());
        activity = fragment;
        userManager = UserManager.getInstance(fragment.getContext());
    }

    /**
     * Loads one page of the category given by type, without a loading dialog; the page model's
     * result list is all the fragment receives.
     */
    public void loadNicknames(int type, int page, int pageSize) {
        if (userManager.isLogin()) {
            params.put("userId", userManager.getUserId());
        } else {
            params.remove("userId");
        }

        params.put("typeId", type);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getNicknameList(params)
                .compose(ResultTransformer.<PageModel<List<NicknameInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<NicknameInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<NicknameInfo>> data) {
                        activity.showNicknames(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        activity.showError();
                    }
                });
    }

    /**
     * userId is sent whether or not the user is logged in. Only a failure gives feedback
     * here.
     */
    public void reportNickname(int nid, int creator) {
        // The request goes to the addNicknameZam service call with nicknameId and creatorId;
        // loadNicknames does not remove these keys, so they also go out with later page loads.
        params.put("userId", userManager.getUserId());
        params.put("nicknameId", nid);
        params.put("creatorId", creator);

        ServiceFactory.createService().addNicknameZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {
                        onResult(data);
                    }

                    protected void onResult(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * The list is not changed here. Only a failure gives feedback.
     */
    public void deleteNickname(int nid) {
        // The request goes to the addNicknameCollect service call with nicknameId, which then
        // stays in the shared params map.
        params.put("userId", userManager.getUserId());
        params.put("nicknameId", nid);

        ServiceFactory.createService().addNicknameCollect(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {
                        onResult(data);
                    }

                    protected void onResult(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }


}
