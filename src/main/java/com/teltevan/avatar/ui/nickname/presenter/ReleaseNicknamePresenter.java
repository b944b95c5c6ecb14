/*
 * Backs the publish screen. It loads the category list, from NicknameTypeCache first and the
 * network otherwise, and submits a new nickname. Publishing builds a fresh params map so no keys
 * from earlier requests go along. A successful publish toasts and closes the activity.
 */
package com.teltevan.avatar.ui.nickname.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.storage.NicknameTypeCache;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.nickname.NicknameType;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.nickname.ReleaseNicknameActivity;

import java.util.HashMap;
import java.util.List;

public class ReleaseNicknamePresenter extends BasePresenter {

    private NicknameTypeCache typeCache;
    private ReleaseNicknameActivity activity;
    private UserManager userManager;

    public ReleaseNicknamePresenter(ReleaseNicknameActivity activity) {
        super(activity);
        this.activity = activity;
        typeCache = NicknameTypeCache.getInstance(context);
        userManager = UserManager.getInstance(context);
    }

    public void loadTypes() {
        List<NicknameType> types = typeCache.getTypes();
        // Only null triggers a request; a cached empty list is shown as it is.
        if (types != null) {
            activity.showTypes(types);
        }
        else {
            ServiceFactory.createService().getNicknameType(params)
                    .compose(ResultTransformer.<List<NicknameType>>resultTransformer())
                    .subscribe(new LoadingObserver<List<NicknameType>>(context, true) {
                        @Override
                        protected void onSuccess(List<NicknameType> data) {
                            // The fetched list is shown first and then cached, so later loads read
                            // it from the cache.
                            activity.showTypes(data);
                            typeCache.saveTypes(data);
                        }

                        @Override
                        protected void onErrorMessage(String msg) {
                            ToastUtils.showToast(context, "\u52a0\u8f7d\u6807\u7b7e\u5931\u8d25");
                            activity.showError();
                        }
                    });
        }
    }

    public void publishNickname(int typeId, String content, String content1) {
        // A fresh map drops every key from earlier calls. For example, a nickname1 from a previous
        // publish is not resent when content1 is now null.
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("typeId", typeId);
        params.put("nickname", content);
        // nickname1 is sent only when content1 is non-null; an empty string is still sent.
        if (content1 != null) {
            params.put("nickname1", content1);
        }

        ServiceFactory.createService().addNickname(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, true) {
                    @Override
                    protected void onSuccess(String data) {
                        onResult(data);
                    }

                    // Success toasts and finishes the activity; a failure only toasts, so the
                    // screen stays open for another try.
                    protected void onResult(String data) {
                        ToastUtils.showToast(context, "\u53d1\u5e03\u6210\u529f");
                        activity.finish();
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(activity, msg);
                    }
                });
    }

}
