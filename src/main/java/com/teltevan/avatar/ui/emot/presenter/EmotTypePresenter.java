/*
 * Supplies EmotActivity with the list of emot types and prefers the shared EmotTypeCache. Types
 * that are already cached are shown at once with no request; otherwise they are fetched, stored in
 * the cache and then shown. A failed fetch shows a fixed toast instead of the server message,
 * calls showLoadError and leaves the cache unwritten.
 */
package com.teltevan.avatar.ui.emot.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.data.EmotTypeCache;
import com.teltevan.avatar.model.emot.EmotType;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.emot.EmotActivity;

import java.util.List;

public class EmotTypePresenter extends BasePresenter {

    private EmotActivity activity;

    private EmotTypeCache emotTypeCache;

    public EmotTypePresenter(EmotActivity activity) {
        super(activity);
        this.activity = activity;
        emotTypeCache = EmotTypeCache.getInstance(context);
    }

    public void loadTypes() {
        List<EmotType> emotTypes = emotTypeCache.getTypes();
        // Only null counts as missing, so a cached empty list is shown without a request.
        if (emotTypes != null) {
            activity.showEmotTypes(emotTypes);
        } else {
            ServiceFactory.createService().getEmotType(params)
                    .compose(ResultTransformer.resultTransformer())
                    .subscribe(new LoadingObserver<List<EmotType>>(activity, true) {
                        @Override
                        protected void onSuccess(List<EmotType> emotTypes) {
                            // The cache is filled before display, so ReleaseEmotPresenter, which
                            // reads the same cache, can skip its own request later.
                            emotTypeCache.setTypes(emotTypes);
                            activity.showEmotTypes(emotTypes);
                        }

                        @Override
                        protected void onErrorMessage(String message) {
            // The server's message is ignored and a fixed text is shown instead.
            ToastUtils.showToast(context, "加载标签失败");
                            activity.showLoadError();
                        }
                    });
        }
    }
}
