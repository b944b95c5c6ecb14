/*
 * Supplies the category list that NicknameActivity turns into tabs. The list comes from
 * NicknameTypeCache when the cache holds one; otherwise it is fetched behind a loading dialog and
 * cached before the tabs are built.
 */
package com.teltevan.avatar.ui.nickname.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.storage.NicknameTypeCache;
import com.teltevan.avatar.model.nickname.NicknameType;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.nickname.NicknameActivity;

import java.util.List;

public class NicknameTypePresenter extends BasePresenter {

    private NicknameActivity activity;
    private NicknameTypeCache typeCache;

    public NicknameTypePresenter(NicknameActivity activity) {
        super(activity);
        this.activity = activity;
        typeCache = NicknameTypeCache.getInstance(context);
    }

    public void loadTypes() {
        List<NicknameType> types = typeCache.getTypes();
        // Only null triggers a request; a cached empty list is passed to setupTabs as it is.
        if (types != null) {
            activity.setupTabs(types);
        }
        else {
            ServiceFactory.createService().getNicknameType(params)
                    .compose(ResultTransformer.<List<NicknameType>>resultTransformer())
                    .subscribe(new LoadingObserver<List<NicknameType>>(activity, true) {
                        @Override
                        protected void onSuccess(List<NicknameType> list) {
                            // Saving first means later loadTypes calls read the list from the
                            // cache instead of requesting it.
                            typeCache.saveTypes(list);
                            activity.setupTabs(list);
                        }

                        @Override
                        protected void onErrorMessage(String message) {
                            // A failure shows a fixed toast instead of the message received, then
                            // the empty view.
                            ToastUtils.showToast(context, "\u52a0\u8f7d\u6807\u7b7e\u5931\u8d25");
                            activity.showEmptyView();
                        }
                    });
        }
    }

}
