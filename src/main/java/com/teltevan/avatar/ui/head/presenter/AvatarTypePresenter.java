/*
 * Supplies AvatarActivity with the avatar type list, serving it from AvatarCache when present and
 * otherwise fetching it over the network and storing it.
 */
package com.teltevan.avatar.ui.head.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.data.AvatarCache;
import com.teltevan.avatar.model.avatar.AvatarType;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.head.AvatarActivity;

import java.util.List;

public class AvatarTypePresenter extends BasePresenter {

    private AvatarActivity view;
    private AvatarCache cache;

    public AvatarTypePresenter(AvatarActivity view) {
        super(view);
        this.view = view;
        cache = AvatarCache.getInstance(context);
    }

    public void loadAvatarTypes() {
        List<AvatarType> data = cache.getAvatarTypes();
        // Any non-null cached list, even an empty one, is shown as is and no request is made.
        if (data != null) {
            view.showAvatarTypes(data);
        } else {
            ServiceFactory.createService().getAvatarTypes(params)
                    .compose(ResultTransformer.resultTransformer())
                    .subscribe(new LoadingObserver<List<AvatarType>>(view, true) {
                        @Override
                        protected void onSuccess(List<AvatarType> data) {
                            // Cached before display so the next call takes the cache branch.
                            cache.setAvatarTypes(data);
                            view.showAvatarTypes(data);
                        }

                        @Override
                        protected void onErrorMessage(String errorMessage) {
                            // Shows a fixed message instead of the server's errorMessage.
                            ToastUtils.showToast(AvatarTypePresenter.this.context, "加载标签失败");
                            view.showNetworkError();
                        }
                    });
        }
    }
}
