package com.teltevan.avatar.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.DialogCopyBinding;

/**
 * Shows a text and copies it to the clipboard.
 */
public class CopyDialog extends DialogFragment {

    private static final String KEY_CONTENT = "content";

    public static CopyDialog newInstance(Context context, String content) {
        CopyDialog dialog = new CopyDialog();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        final String content = getArguments().getString(KEY_CONTENT);
        DialogCopyBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_copy, container, false);
        binding.tvContent.setText(content);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
                ToastUtils.showToast(v.getContext(), "已复制");
                dismiss();
            }
        });
        return binding.getRoot();
    }
}
