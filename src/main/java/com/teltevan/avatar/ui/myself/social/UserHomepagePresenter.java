/*
 * Loads a user's homepage profile for UserHomepageActivity and lets the viewer follow that user.
 * Both calls fill the params map inherited from BasePresenter, which keeps its keys between calls,
 * and report through LoadingObserver callbacks.
 */
package com.teltevan.avatar.ui.myself.social;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;

/**
 * 个人主页Presenter
 *
 */
public class UserHomepagePresenter extends BasePresenter {

    private UserHomepageActivity activity;
    private UserManager session;

    public UserHomepagePresenter(UserHomepageActivity activity) {
        super(activity);
        this.activity = activity;
        session = UserManager.getInstance(context);
    }

    //加载个人主页信息
    public void loadHomepage(int userId) {
        // userId is the profile being shown, and inquirerId, the viewer, is added only when logged
        // in.
        params.put("userId", userId);
        if (session.isLogin()) {
            params.put("inquirerId", session.getUserId());
        }
        // This load passes true to LoadingObserver, where the follow call below passes false, and
        // the UserInfo goes straight to bindUserInfo.
        ServiceFactory.createService().getUserInfo(params).compose(ResultTransformer.<UserInfo>resultTransformer()).subscribe(new LoadingObserver<UserInfo>(context, true) {
            @Override
            protected void onSuccess(UserInfo data) {
                activity.bindUserInfo(data);
            }

            @Override
            protected void onErrorMessage(String msg) {
                // A failed load only toasts; the activity gets no error callback.
                ToastUtils.showToast(context, msg);
            }
        });
    }

    //关注用户
    public void followUser(int followUserId) {
        // Here userId is the viewer from the session, replacing the profile id written by
        // loadHomepage, and followUserId is the user to follow.
        params.put("userId", session.getUserId());
        params.put("followUserId", followUserId);

        ServiceFactory.createService().addFollow(params).compose(ResultTransformer.<String>resultTransformer()).subscribe(new LoadingObserver<String>(context, false) {
            @Override
            protected void onSuccess(String data) {
                // onFollowSuccess is an empty hook local to this observer. Success and errors both
                // leave the page as it is; an error is toasted.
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
