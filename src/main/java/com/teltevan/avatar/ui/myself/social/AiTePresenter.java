/*
 * Loads and searches the session user's followers for AiTeActivity. Both methods take the user id
 * from the UserManager session, fill the shared params map and hand the page model's result list
 * to the activity. Paging goes through loadFollowers, while searchFollowers sends a search string
 * instead.
 */
package com.teltevan.avatar.ui.myself.social;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.AiTeActivity;

import java.util.List;

/**
 * @艾特Presenter
 *
 */
public class AiTePresenter extends BasePresenter {

    private AiTeActivity activity;
    /**
     * This initializer reads the inherited context after super(activity) has returned, because
     * Java runs field initializers after the superclass constructor.
     */
    private UserManager session = UserManager.getInstance(context);

    public AiTePresenter(AiTeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    //加载用户的粉丝
    public void loadFollowers(int page, int pageSize) {
        // The id comes from the logged-in session, not from an argument, so this lists the session
        // user's followers and no one else's.
        params.put("userId", session.getUserId());
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().queryUserFollowWithAiTe(params).compose(ResultTransformer.<PageModel<List<UserFollow>>>resultTransformer()).subscribe(new LoadingObserver<PageModel<List<UserFollow>>>(context, false) {
            @Override
            protected void onSuccess(PageModel<List<UserFollow>> data) {
                activity.showFollowers(data.getResult());
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
                activity.showLoadError();
            }
        });
    }

    //查找粉丝
    public void searchFollowers(String nicknameOrEmail) {
        // The search sends no page or pageSize and passes true to the observer, unlike the paged
        // load above, so the ones that load left in params are dropped.
        params.remove("page");
        params.remove("pageSize");
        params.put("userId", session.getUserId());
        params.put("searchStr", nicknameOrEmail);
        ServiceFactory.createService().searchUserFollowWithAiTe(params).compose(ResultTransformer.<PageModel<List<UserFollow>>>resultTransformer()).subscribe(new LoadingObserver<PageModel<List<UserFollow>>>(context, true) {
            @Override
            protected void onSuccess(PageModel<List<UserFollow>> data) {
                // Search results go to a separate activity callback from the paged list, and a
                // failed search only toasts, without the load-error state.
                activity.showSearchResults(data.getResult());
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }
}
