/*
 * Loads pages of posts for one bar into the official bar fragment. It sends the bar id with the
 * page number and page size, then passes the page model's list to showPosts. A failed load shows
 * the server's message as a toast and switches the fragment to its error state.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.bar.OfficialBarFragment;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.List;

public class BarPostsPresenter extends BasePresenter {

    private OfficialBarFragment view;

    /**
     * The fragment's context goes to the base presenter; the observer and toasts below use it as
     * context.
     */
    public BarPostsPresenter(OfficialBarFragment view) {
        super(view.context);
        this.view = view;
    }

    /**
     * page and pageSize are passed through unchanged, with no range check here. The same barId is
     * rewritten on each call, so paging one bar needs only the page to change.
     */
    public void loadBarPosts(int barId, int page, int pageSize) {
        params.put("barId", barId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getPostList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<PostInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<PostInfo>> result) {
                        view.showPosts(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        view.showError();
                    }
                });
    }

}
