package com.teltevan.avatar.dialog;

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
import com.teltevan.avatar.databinding.DialogDrawInputBinding;

/**
 * 自制图文字输入框：显示 drawResId 对应的图，编辑一段文字，确定后交回，取消时告知
 */
public class DrawInputDialog extends DialogFragment {
    public interface DrawInputListener {
        void onInputFinished(String content);

        void onInputCancelled();
    }

    private String content;
    private int drawResId;
    private DrawInputListener listener;
    private DialogDrawInputBinding binding;

    public static DrawInputDialog newInstance(String content, int drawResId, DrawInputListener listener) {
        DrawInputDialog dialog = new DrawInputDialog();
        dialog.content = content;
        dialog.drawResId = drawResId;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.PostCommentStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.BottomInAnim);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_color)));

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
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_draw_input, container, false);
        if (drawResId != 0) {
            binding.ivDraw.setImageResource(drawResId);
        }
        if (content != null) {
            binding.etContent.setText(content);
            binding.etContent.setSelection(content.length());
        }
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInputCancelled();
                }
                dismiss();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInputFinished(binding.etContent.getText().toString());
                }
                dismiss();
            }
        });
        return binding.getRoot();
    }
}
