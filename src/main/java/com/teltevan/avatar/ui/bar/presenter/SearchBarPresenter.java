/*
 * Searches bars by a text query one page at a time and passes each page's list to
 * SearchBarActivity, showing a toast and calling showEmpty on failure.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.bar.SearchBarActivity;

import java.util.List;

public class SearchBarPresenter extends BasePresenter {

    /**
     * Holds the screen from the constructor with its concrete type so the callbacks can call
     * showResults and showEmpty.
     */
    SearchBarActivity activity;

    public SearchBarPresenter(SearchBarActivity context) {
        super(context);
        activity = context;
    }

    public void searchBars(String searchStr, int page, int pageSize) {
        params.put("searchStr", searchStr);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().searchBar(params)
                .compose(ResultTransformer.<PageModel<List<BarInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<BarInfo>>>(context, page == 1) {
                    @Override
                    protected void onSuccess(PageModel<List<BarInfo>> pageModel) {
                        activity.showResults(pageModel.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        // An error on any page, not just the first, calls showEmpty.
                        activity.showEmpty();
                    }
                });
    }
}
