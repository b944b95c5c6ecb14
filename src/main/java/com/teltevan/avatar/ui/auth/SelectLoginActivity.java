package com.teltevan.avatar.ui.auth;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivitySelectLoginBinding;
import com.teltevan.avatar.ui.auth.presenter.LoginPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;

import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

/**
 * 登录方式选择：账号登录、QQ登录、注册。登录成功后关闭本页。
 */
public class SelectLoginActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySelectLoginBinding binding;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_login);
        presenter = new LoginPresenter(this);
        binding.tvLogin.setOnClickListener(this);
        binding.tvOtherLogin.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从注册页返回时已登录，本页不再需要
        if (UserManager.getInstance(this).isLogin()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvLogin) {
            showLoginDialog();
        } else if (v == binding.tvRegister) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v == binding.tvOtherLogin) {
            showOtherLoginDialog(new LoginListener() {
                @Override
                public void loginSuccess(LoginResult result) {
                    presenter.loginQq(result);
                }

                @Override
                public void loginFailure(Exception e) {
                    ToastUtils.showToast(context, "QQ登录失败");
                }

                @Override
                public void loginCancel() {
                    ToastUtils.showToast(context, "已取消QQ登录");
                }
            });
        }
    }
}
