/*
 * Shows a white bottom-anchored panel built from the dialog_other_login layout. Tapping its
 * layoutQQ row starts a third-party login through shareutil's LoginUtil and then closes the panel.
 * The Activity comes from newInstance and the result listener from setShareListener. The login
 * receives whatever listener is set at tap time, which is null until setShareListener is called.
 */
package com.teltevan.avatar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.DialogOtherLoginBinding;

public class ShareDialog extends DialogFragment {
    /**
     * Set only by newInstance and used both to start the login and to show the error toast. It is
     * a plain field, so a fragment recreated by the system has it null.
     */
    private Activity activity;
    private DialogOtherLoginBinding binding;
    private me.shaohui.shareutil.login.LoginListener shareListener;

    public static ShareDialog newInstance(Activity activity){
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.activity = activity;
        return shareDialog;
    }

    public void setShareListener(me.shaohui.shareutil.login.LoginListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareDialogStyle);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.BottomInAnim);
            // Pinned to the bottom at full width and content height once the dialog's window
            // exists in onStart.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));

            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_other_login, container, false);
        binding.layoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes platform code 1 and the listener held at tap time. If the call
                    // throws, a toast tells the user, and a failure of the toast itself is
                    // ignored.
                    me.shaohui.shareutil.LoginUtil.login(activity, 1, shareListener);
                } catch (Exception e) {
                    try {
                        ToastUtils.showToast(activity, "您的设备第三方登录时出错了，尝试注册个账号使用吧");
                    } catch (Exception e2) {
                    }
                }
                // Runs whether or not the login call threw, so the panel closes after every tap.
                dismiss();

            }
        });

        return binding.getRoot();
    }

}
