/*
 * Runs keyword search and label browsing for AvatarSearchActivity, plus addAvatarZam and
 * addAvatarCollect requests. Both list queries deliver into the same showSearchResult and
 * showLoadError callbacks, so the callback alone does not tell which query produced a page. All
 * calls share the inherited params map, so keys set by one query, such as searchStr or label,
 * remain for later requests unless replaced.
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
import com.teltevan.avatar.ui.head.AvatarSearchActivity;

import java.util.List;

public class AvatarSearchPresenter extends BasePresenter {

    private AvatarSearchActivity view;
    private UserManager userManager;

    public AvatarSearchPresenter(AvatarSearchActivity view) {
        super(view);
        this.view = view;
        userManager = UserManager.getInstance(view);
    }

    public void searchAvatars(String searchStr, int page, int pageSize) {
        // Login decides whether userId is attached; removing it otherwise keeps a value from an
        // earlier logged-in call out of this request.
        if (userManager.isLogin()) {
            params.put("userId", userManager.getUserId());
        } else {
            params.remove("userId");
        }
        params.put("searchStr", searchStr);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().searchAvatarList(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AvatarInfo>>>(context, page == 1) {
                    @Override
                    protected void onSuccess(PageModel<List<AvatarInfo>> data) {
                        // Only the result list reaches the view.
                        view.showSearchResult(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(AvatarSearchPresenter.this.context, errorMessage);
                        view.showLoadError();
                    }
                });
    }

    public void loadAvatarsByLabel(String label, int page, int pageSize) {
        // Same login rule as searchAvatars.
        if (userManager.isLogin()) {
            params.put("userId", userManager.getUserId());
        } else {
            params.remove("userId");
        }
        params.put("label", label);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getAvatarListByLabel(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AvatarInfo>>>(context, page == 1) {
                    @Override
                    protected void onSuccess(PageModel<List<AvatarInfo>> data) {
                        view.showSearchResult(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(AvatarSearchPresenter.this.context, errorMessage);
                        view.showLoadError();
                    }
                });
    }

    /**
     * userId is sent without a login check here; only a failure is toasted.
     */
    public void addFavorite(int avatarId, int creatorId) {
        params.put("userId", userManager.getUserId());
        params.put("avatarId", avatarId);
        // creatorId goes along with the avatar id in this request only.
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
     * userId is sent without a login check; only a failure is toasted.
     */
    public void removeFavorite(int avatarId) {
        params.put("userId", userManager.getUserId());
        params.put("avatarId", avatarId);
        // Posts userId and avatarId to addAvatarCollect; keys left in params by earlier calls are
        // sent too.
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
