package com.teltevan.avatar.ui.auth;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.RegisterBinding;
import com.teltevan.avatar.ui.auth.presenter.LoginPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.TitleBarHelper;

/**
 * 注册：用户名和密码（均至少6位），注册成功后登录并转到完善资料页
 */
public class RegisterActivity extends BaseActivity {
    private RegisterBinding binding;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        TitleBarHelper.with(this, binding.getRoot()).setTitle("注册");
        presenter = new LoginPresenter(this);
        binding.btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = binding.etUsername.getText().toString().trim();
                String password = binding.etPassword.getText().toString().trim();
                if (username.isEmpty()) {
                    ToastUtils.showToast(context, R.string.view_register_username_null_tips);
                } else if (password.isEmpty()) {
                    ToastUtils.showToast(context, R.string.view_register_password_null_tips);
                } else if (username.length() < 6) {
                    ToastUtils.showToast(context, R.string.view_register_username_tips);
                } else if (password.length() < 6) {
                    ToastUtils.showToast(context, R.string.view_register_password_tips);
                } else {
                    presenter.register(username, password);
                }
            }
        });
    }
}
