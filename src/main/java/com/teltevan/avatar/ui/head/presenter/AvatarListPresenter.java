/*
 * Loads paged avatar lists by type for AvatarListFragment and sends addAvatarZam and
 * addAvatarCollect requests, each built in the shared params map, sent through ServiceFactory and
 * answered through a LoadingObserver.
 */
package com.teltevan.avatar.ui.head.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.head.AvatarListFragment;

import java.util.List;

public class AvatarListPresenter extends BasePresenter {

    private AvatarListFragment view;
    private UserManager userManager;

    public AvatarListPresenter(AvatarListFragment view) {
        // Needs the fragment attached, since Fragment.getContext() returns null otherwise and both
        // the base context and UserManager are built from it.
        super(view.getContext());
        this.view = view;
        userManager = UserManager.getInstance(view.getContext());
    }

    public void loadAvatarsByType(int typeId, int page, int pageSize) {
        // Sends userId only when logged in, and removes it otherwise so a userId left from an
        // earlier call does not go with an anonymous request.
        if (userManager.isLogin()) {
            params.put("userId", userManager.getUserId());
        } else {
            params.remove("userId");
        }
        params.put("typeId", typeId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getAvatarList(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AvatarInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<AvatarInfo>> data) {
                        view.onAvatarsLoaded(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(AvatarListPresenter.this.context, errorMessage);
                        view.showLoadError();
                    }
                });
    }

    /**
     * Fire-and-forget: no login check; only an error is toasted.
     */
    public void addFavorite(int avatarId, int creatorId) {
        // userId is put without an isLogin check, unlike loadAvatarsByType.
        params.put("userId", userManager.getUserId());
        params.put("avatarId", avatarId);
        params.put("creatorId", creatorId);
        ServiceFactory.createService().addAvatarZam(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(context, errorMessage);
                    }
                });
    }

    /**
     * Fire-and-forget: results are ignored and errors toasted.
     */
    public void removeFavorite(int avatarId) {
        params.put("userId", userManager.getUserId());
        params.put("avatarId", avatarId);
        // Same request as addFavorite without creatorId, sent to addAvatarCollect.
        ServiceFactory.createService().addAvatarCollect(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(context, errorMessage);
                    }
                });
    }
}
