/*
 * Shows a full-screen login form as a dialog fragment. The back button cancels the dialog. The
 * login button checks the trimmed username and password on the device, then passes them to a
 * LoginPresenter created in onCreate. Input that fails a check only raises a toast and leaves the
 * dialog open.
 */
package com.teltevan.avatar.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.DialogLoginBinding;
import com.teltevan.avatar.ui.auth.presenter.LoginPresenter;
import com.teltevan.avatar.util.KeyboardUtils;

public class LoginDialog extends DialogFragment {


    /**
     * Built in onCreate from the host activity, so it already exists by the time any login click
     * reaches it.
     */
    private LoginPresenter presenter;

    public LoginDialog() {}

    private DialogLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        presenter = new LoginPresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Clears the window background so only the inflated layout shows. getDialog() is null
            // when the fragment is embedded in a layout rather than shown as a dialog, hence the
            // check.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }


        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_login, container, false);

        binding.btBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel() rather than dismiss(), so cancel listeners and the fragment's
                // onCancel run before the dialog closes.
                getDialog().cancel();

            }
        });

        binding.btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String username = binding.etUsername.getText().toString().trim();
                String password = binding.etPassword.getText().toString().trim();
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(getActivity(),
                        binding.etUsername.isFocused() ? binding.etUsername : binding.etPassword);

                // Checks run in this order and stop at the first failure. Username "abc" with
                // password "123456" gets the short-username toast. presenter.login is reached only
                // when both trimmed values have at least six characters, so "  abcdef " passes as
                // six.
                if (username.isEmpty()) {
                    ToastUtils.showToast(getActivity(),R.string.view_register_username_null_tips);
                } else if (password.isEmpty()) {
                    ToastUtils.showToast(getActivity(),R.string.view_register_password_null_tips);
                } else if (username.length() < 6) {
                    ToastUtils.showToast(getActivity(),R.string.view_register_username_tips);
                } else if (password.length() < 6) {
                    ToastUtils.showToast(getActivity(),R.string.view_register_password_tips);
                } else {
                    presenter.login(username,password);
                }


            }
        });


        return binding.getRoot();
    }
}
