/*
 * The main editing panel. It has three action areas and two progress bars, and every event is
 * relayed to an OptionListener. Clicking a layout maps to one action: layoutText to onApply,
 * layoutBgColor to onReset and layoutBgImg to onDismiss. The luminance bar reports to
 * onFirstAlphaChanged and the blur bar to onSecondAlphaChanged. showProgress and hideProgress
 * toggle the block that holds the bars, and they need onCreateView to have run first because they
 * use binding.
 */
package com.teltevan.avatar.ui.draw.option;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.DrawOptionFragmentBinding;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.view.custum.ProgressBarView;

/**
 * 编辑Option
 */
public class OptionFragment extends BaseFragment {

    private DrawOptionFragmentBinding binding;
    private OptionListener listener;

    public static OptionFragment newInstance(OptionListener listener) {
        OptionFragment fragment = new OptionFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fm_draw_option, container, false);
        // Only onInvisible is run here. This class does not override onFirstVisible, so all the
        // wiring happens in that one call.
        onInvisible();
        return binding.getRoot();
    }

    @Override
    protected void onInvisible() {
        binding.layoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onApply();
            }
        });
        binding.layoutBgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReset();
            }
        });
        binding.layoutBgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss();
            }
        });
        // The luminance bar drives the first alpha value.
        binding.luminanceProgress.setOnAlphaChangeListener(new ProgressBarView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                listener.onFirstAlphaChanged(alpha);
            }
        });
        // The blur bar drives the second alpha value.
        binding.blurProgress.setOnAlphaChangeListener(new ProgressBarView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                listener.onSecondAlphaChanged(alpha);
            }
        });
    }

    /**
     * Each time the block is shown, both bars get setAlpha(0) before it becomes visible.
     */
    public void showProgress() {
        binding.luminanceProgress.setAlpha(0);
        binding.blurProgress.setAlpha(0);
        binding.layoutImageAction.setVisibility(View.VISIBLE);
    }

    /**
     * The bars keep whatever state they had and are only hidden.
     */
    public void hideProgress() {
        binding.layoutImageAction.setVisibility(View.GONE);
    }

    public interface OptionListener {
        // Progress
        void onFirstAlphaChanged(float alpha);

        void onSecondAlphaChanged(float alpha);

        // Action
        void onApply();

        void onReset();

        void onDismiss();
    }
}
