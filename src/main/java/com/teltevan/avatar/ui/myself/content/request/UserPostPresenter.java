/*
 * Fetches one page of a given user's posts and hands the result, or an error, back to a
 * PostListFragment. loadPosts writes userId, page and pageSize into the params map inherited from
 * BasePresenter. It sends that map through the service's post-list call, composed with
 * ResultTransformer, and the observer calls back into the fragment.
 */
package com.teltevan.avatar.ui.myself.content.request;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.content.PostListFragment;

import java.util.List;

/**
 * 用户帖子Presenter
 *
 */
public class UserPostPresenter extends BasePresenter {

    private PostListFragment view;
    private UserManager session;

    public UserPostPresenter(PostListFragment view) {
        super(view.getContext());
        this.view = view;
        session = UserManager.getInstance(context);
    }

    //加载帖子
    public void loadPosts(int userId, int page, int pageSize) {
        // These three keys overwrite any values an earlier call left in params, so each request
        // carries the current page.
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getPostListByUserId(params).compose(ResultTransformer.<PageModel<List<PostInfo>>>resultTransformer()).subscribe(new LoadingObserver<PageModel<List<PostInfo>>>(context, false) {
            @Override
            protected void onSuccess(PageModel<List<PostInfo>> data) {
                // Only the page model's result list reaches the fragment; the rest of the page
                // model is not passed on.
                view.showPosts(data.getResult());
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
                view.showError();
            }
        });
    }

}
