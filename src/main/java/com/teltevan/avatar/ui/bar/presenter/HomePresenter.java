/*
 * Feeds the hot bar fragment. loadPosts pages through hot posts, and loadRecommendBars fetches the
 * hot bar list shown as header entries. Each passes the page model's list to the fragment and
 * toasts failures. Only a failed bar load also calls showError, so a failed post page leaves the
 * current display as it is.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.bar.HotBarFragment;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.List;

public class HomePresenter extends BasePresenter {

    private HotBarFragment view;

    public HomePresenter(HotBarFragment view) {
        super(view.context);
        this.view = view;
    }

    /**
     * index goes out unchanged as the "page" parameter, and the resulting list is passed to
     * showPosts as a whole.
     */
    public void loadPosts(int index, int pageSize) {
        params.put("page", index);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getHotPostList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<PostInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<PostInfo>> result) {
                        view.showPosts(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    public void loadRecommendBars() {
        // Adds no keys, so it sends params as any earlier loadPosts call on this presenter left
        // it, page and pageSize included, since nothing here removes them.
        ServiceFactory.createService().getHotBarList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<BarInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<BarInfo>> result) {
                        view.showBarHeaders(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context,message);
                        view.showError();
                    }
                });
    }
}
