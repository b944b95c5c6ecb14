/*
 * Drives the bar detail screen: it loads the bar's info, pages its posts and follows the bar for
 * the signed-in user. Each method fills the inherited params map, calls the service and hands the
 * unwrapped result to the activity. Errors are toasted, and for the two loads the activity also
 * shows its error state. The UserManager session supplies the user id.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.bar.BarPagerActivity;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.List;

public class BarPagerPresenter extends BasePresenter {

    private BarPagerActivity view;
    /**
     * Fetched once in the constructor from the activity, then read on each call for login state
     * and user id.
     */
    private UserManager session;

    public BarPagerPresenter(BarPagerActivity view) {
        super(view);
        this.view = view;
        session = UserManager.getInstance(view);
    }

    /**
     * userId is added only when a user is signed in. A guest still gets the bar info, with no user
     * id added by this call.
     */
    public void loadBar(int barId) {
        if(session.isLogin()){
            params.put("userId", session.getUserId());
        }
        params.put("barId",barId);
        ServiceFactory.createService().getBarInfo(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<BarInfo>(context,false) {
                    @Override
                    protected void onSuccess(BarInfo result) {
                        view.showBarInfo(result);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context,message);
                        view.showError();
                    }
                });
    }

    /**
     * barId, page and pageSize are sent as given, and the page model's list goes to showPosts.
     */
    public void loadBarPosts(int barId,int page,int pageSize) {
        params.put("barId",barId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getPostList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<PostInfo>>>(context,false) {
                    @Override
                    protected void onSuccess(PageModel<List<PostInfo>> result) {
                        view.showPosts(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context,message);
                        view.showError();
                    }
                });
    }

    /**
     * Unlike loadBar, there is no login check before session.getUserId(), so the id is sent
     * whatever the login state.
     */
    public void followBar(int barId){
        params.put("userId",session.getUserId());
        params.put("barId",barId);
        ServiceFactory.createService().addFollowBar(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver(context,false) {
                    @Override
                    protected void onSuccess(Object result) {
                        // The success text is cast and passed to an empty handler, so a successful
                        // follow changes nothing on screen here; only failures toast.
                        onSuccessMessage((String) result);
                    }

                    protected void onSuccessMessage(String message) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context,message);
                    }
                });
    }
}
