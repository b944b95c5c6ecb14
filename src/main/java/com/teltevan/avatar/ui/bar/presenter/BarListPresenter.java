/*
 * Loads bar lists for the bar list fragment. loadBarsPage fetches one page of bars and appends it,
 * while loadBars fetches the hot bar list and shows it together with the header. Both take the
 * list out of the page model and report failures by toast. Only a failed hot list load also
 * switches the fragment to its error state.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.bar.BarListFragment;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.List;

public class BarListPresenter extends BasePresenter {

    private BarListFragment view;

    public BarListPresenter(BarListFragment view) {
        super(view.context);
        this.view = view;
    }

    /**
     * index is sent as the "page" parameter unchanged. On success the page's items are appended,
     * so repeated calls add to what the fragment already shows.
     */
    public void loadBarsPage(int index,int pageSize) {
        params.put("page", index);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getBarList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<BarInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<BarInfo>> result) {
                        // A failed page only toasts below; the bars already shown stay on screen.
                        view.appendBars(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context,message);
                    }
                });
    }

    /**
     * Puts no keys of its own, so the request carries whatever params already holds, including any
     * page and pageSize left by loadBarsPage, since nothing here removes them.
     */
    public void loadBars() {
        ServiceFactory.createService().getHotBarList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<BarInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<BarInfo>> result) {
                        view.showHeaderAndBars(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context,message);
                        view.showError();
                    }
                });
    }

}
