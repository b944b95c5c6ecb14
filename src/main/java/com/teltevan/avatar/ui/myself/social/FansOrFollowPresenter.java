/*
 * Loads a paged list of a given user's fans or followed users for FansOrFollowActivity, and lets
 * the viewer follow someone. The two load methods fill the shared params map the same way and
 * differ only in the service call. Both pass the page model's result to the same showUsers
 * callback. creatorId names the user whose list is shown, while userId holds the logged-in
 * viewer's id.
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
import com.teltevan.avatar.ui.myself.FansOrFollowActivity;

import java.util.List;

/**
 * 粉丝或关注列表Presenter
 *
 */
public class FansOrFollowPresenter extends BasePresenter {

    private FansOrFollowActivity activity;
    private UserManager session;

    public FansOrFollowPresenter(FansOrFollowActivity activity) {
        super(activity);
        this.activity = activity;
        session = UserManager.getInstance(context);
    }

    //加载粉丝
    public void loadFans(int userId, int page, int pageSize) {
        // Because params keeps its keys between calls, a logged-out viewer must have userId
        // removed, or the id from an earlier logged-in request would still be sent.
        if (session.isLogin()) {
            params.put("userId", session.getUserId());
        } else {
            params.remove("userId");
        }
        // The userId argument goes out as creatorId; for example, loadFans(42, 1, 20) while logged
        // in as 7 sends userId 7, creatorId 42, page 1 and pageSize 20.
        params.put("creatorId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().queryUserFans(params).compose(ResultTransformer.<PageModel<List<UserFollow>>>resultTransformer()).subscribe(new LoadingObserver<PageModel<List<UserFollow>>>(context, false) {
            @Override
            protected void onSuccess(PageModel<List<UserFollow>> data) {
                activity.showUsers(data.getResult());
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
                activity.showLoadError();
            }
        });
    }

    //加载关注
    public void loadFollows(int userId, int page, int pageSize) {
        // Same viewer rule as loadFans: the session id when logged in, otherwise no userId key at
        // all.
        if (session.isLogin()) {
            params.put("userId", session.getUserId());
        } else {
            params.remove("userId");
        }
        params.put("creatorId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().queryUserFollow(params).compose(ResultTransformer.<PageModel<List<UserFollow>>>resultTransformer()).subscribe(new LoadingObserver<PageModel<List<UserFollow>>>(context, false) {
            @Override
            protected void onSuccess(PageModel<List<UserFollow>> data) {
                activity.showUsers(data.getResult());
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
                activity.showLoadError();
            }
        });
    }

    //关注用户
    public void followUser(int followUserId) {
        // followUser reads the session id without checking isLogin, so callers invoke it only for
        // a logged-in viewer.
        params.put("userId", session.getUserId());
        params.put("followUserId", followUserId);
        ServiceFactory.createService().addFollow(params).compose(ResultTransformer.<String>resultTransformer()).subscribe(new LoadingObserver<String>(context, false) {
            @Override
            protected void onSuccess(String data) {
                // onFollowSuccess is an empty hook inside this anonymous observer, so nothing
                // outside can override it. Success and errors both leave the screen unchanged; an error is toasted.
                onFollowSuccess(data);
            }

            protected void onFollowSuccess(String data) {

            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }
}
