package com.teltevan.avatar.ui.auth;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.RegisterInfoBinding;
import com.teltevan.avatar.ui.auth.presenter.LoginPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.TitleBarHelper;

/**
 * 注册后完善资料：昵称（2-8位）和性别
 */
public class RegisterInfoActivity extends BaseActivity {
    private RegisterInfoBinding binding;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_info);
        TitleBarHelper.with(this, binding.getRoot()).setTitle("完善资料");
        presenter = new LoginPresenter(this);
        binding.btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = binding.etNickname.getText().toString().trim();
                if (nickname.length() < 2 || nickname.length() > 8) {
                    ToastUtils.showToast(context, "昵称需2-8个字");
                } else {
                    presenter.saveUserInfo(nickname, binding.rbMale.isChecked() ? "1" : "2");
                }
            }
        });
    }
}
