package com.teltevan.avatar.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.DialogColorSelectBinding;
import com.teltevan.avatar.ui.draw.listener.IndexedFloatListener;
import com.teltevan.avatar.view.custum.ColorPicker;
import com.teltevan.avatar.view.custum.NoScrollColorSelector;

/**
 * 颜色选择：色盘或色条选色，滑杆调透明度，确定后以 onValueChanged(颜色, 透明度) 交回
 */
public class ColorSelectDialogFragment extends DialogFragment {

    private int color;
    private float alpha;
    private IndexedFloatListener listener;

    public static ColorSelectDialogFragment newInstance(int color, float alpha, IndexedFloatListener listener) {
        ColorSelectDialogFragment fragment = new ColorSelectDialogFragment();
        fragment.color = color;
        fragment.alpha = alpha;
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        final DialogColorSelectBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_color_select, container, false);
        binding.alphaSeekBar.setProgress((int) (alpha * 100));
        binding.colorPicker.setOnColorSelectListener(new ColorPicker.OnColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                ColorSelectDialogFragment.this.color = color;
            }
        });
        binding.colorSelector.setOnColorSelectListener(new NoScrollColorSelector.OnColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                ColorSelectDialogFragment.this.color = color;
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onValueChanged(color, binding.alphaSeekBar.getProgress() / 100f);
                dismiss();
            }
        });
        return binding.getRoot();
    }
}
