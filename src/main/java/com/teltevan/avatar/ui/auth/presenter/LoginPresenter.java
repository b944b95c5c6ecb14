package com.teltevan.avatar.ui.auth.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.AvatarApi;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.auth.RegisterActivity;
import com.teltevan.avatar.ui.auth.RegisterInfoActivity;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import me.shaohui.shareutil.login.LoginResult;

/**
 * 登录、QQ登录、注册及注册后完善资料
 */
public class LoginPresenter extends BasePresenter {
    private FragmentActivity activity;

    public LoginPresenter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    //账号登录
    public void login(String username, String password) {
        params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        ServiceFactory.createService().login(params).compose(ResultTransformer.<UserInfo>resultTransformer())
                .subscribe(new LoginObserver());
    }

    //QQ登录，首次登录时服务端创建账号
    public void loginQq(LoginResult result) {
        params = new HashMap<>();
        params.put("openId", result.getUserInfo().getOpenId());
        params.put("nickname", result.getUserInfo().getNickname());
        params.put("headUrl", result.getUserInfo().getHeadImageUrl());
        ServiceFactory.createService().loginQq(params).compose(ResultTransformer.<UserInfo>resultTransformer())
                .subscribe(new LoginObserver());
    }

    //注册：先确认用户名未被占用，注册后以同一账号登录
    public void register(final String username, final String password) {
        final AvatarApi service = ServiceFactory.createService();
        final Map<String, Object> account = new HashMap<>();
        account.put("username", username);
        account.put("password", password);
        service.authUserName(account).compose(ResultTransformer.<Boolean>resultTransformer())
                .flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Boolean free) {
                        if (!free) {
                            throw new ResultTransformer.ApiException("该用户名已被注册");
                        }
                        return service.register(account).compose(ResultTransformer.<String>resultTransformer());
                    }
                })
                .flatMap(new Function<String, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(String s) {
                        return service.login(account).compose(ResultTransformer.<UserInfo>resultTransformer());
                    }
                })
                .subscribe(new LoginObserver());
    }

    //注册后保存昵称和性别
    public void saveUserInfo(String nickname, String sex) {
        params = new HashMap<>();
        params.put("userId", UserManager.getInstance(activity).getUserId());
        params.put("nickname", nickname);
        params.put("sex", sex);
        ServiceFactory.createService().updateUserInfo(params).compose(ResultTransformer.<UserInfo>resultTransformer())
                .subscribe(new LoadingObserver<UserInfo>(activity, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(UserInfo data) {
                        UserManager.getInstance(activity).setUserInfo(data);
                        ToastUtils.showToast(context, "保存成功");
                        activity.finish();
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * 登录成功：保存用户并关闭当前页；注册页登录后转到完善资料页
     */
    private class LoginObserver extends LoadingObserver<UserInfo> {
        LoginObserver() {
            super(activity, R.string.dialog_message_loading);
        }

        @Override
        protected void onSuccess(UserInfo data) {
            UserManager.getInstance(activity).setUserInfo(data);
            ToastUtils.showToast(context, "登录成功");
            if (activity instanceof RegisterActivity) {
                activity.startActivity(new Intent(activity, RegisterInfoActivity.class));
            }
            activity.finish();
        }

        @Override
        protected void onErrorMessage(String msg) {
            ToastUtils.showToast(context, msg);
        }
    }
}
