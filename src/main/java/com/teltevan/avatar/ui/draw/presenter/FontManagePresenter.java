/*
 * Fetches the font list from the service layer and hands it to FontManageActivity for display.
 * loadFonts builds the request from the inherited params, passes the response through
 * ResultTransformer and subscribes a LoadingObserver. Its success branch calls showFonts on the
 * activity, and its error branch only toasts the message.
 */
package com.teltevan.avatar.ui.draw.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.FontInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.draw.FontManageActivity;

import java.util.List;

public class FontManagePresenter extends BasePresenter {

    /**
     * Typed as FontManageActivity so the success callback can call showFonts, which a plain
     * context would not offer.
     */
    private FontManageActivity activity;

    public FontManagePresenter(FontManageActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Requests the font list. A success hands the list to showFonts. A
     * failure only shows the message as a toast, so the activity gets no error callback.
     */
    public void loadFonts() {
        ServiceFactory.createService()
                .getFontList(params)
                .compose(ResultTransformer.<List<FontInfo>>resultTransformer())
                .subscribe(new LoadingObserver<List<FontInfo>>(context, false) {
                    @Override
                    protected void onSuccess(List<FontInfo> fontInfos) {
                        FontManagePresenter.this.activity.showFonts(fontInfos);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(FontManagePresenter.this.context, message);
                    }
                });
    }
}
