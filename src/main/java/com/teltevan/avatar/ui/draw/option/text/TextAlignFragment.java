/*
 * The alignment tab of the text panel, with three radio buttons for Gravity.LEFT, CENTER and RIGHT
 * and a done button. The alignment value can come from newInstance or setAlignment before the view
 * exists. It is held in a field and pushed into the radio buttons once binding is present. When
 * the user changes the checked button, the matching Gravity constant is reported through
 * onAlignChanged, and the done button calls onBack.
 */
package com.teltevan.avatar.ui.draw.option.text;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.DrawTextAlignFragmentBinding;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.draw.option.TextOptionFragment.TextOptionListener;

public class TextAlignFragment extends BaseFragment {

    private DrawTextAlignFragmentBinding binding;
    private TextOptionListener listener;
    private int alignment;

    public static TextAlignFragment newInstance(int alignment, TextOptionListener listener) {
        TextAlignFragment fragment = new TextAlignFragment();
        fragment.listener = listener;
        fragment.alignment = alignment;
        return fragment;
    }

    /**
     * This can be called before onCreateView, when TextOptionFragment creates the page through
     * instantiateItem. In that case only the field changes, and onFirstVisible applies it later.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
        updateRadioButtons();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fm_draw_text_align, container, false);
        onFirstVisible();
        onInvisible();
        return binding.getRoot();
    }

    @Override
    protected void onFirstVisible() {
        updateRadioButtons();
    }

    /**
     * Does nothing until the view exists. A value that is not one of the three Gravity constants
     * leaves the buttons as they are.
     */
    private void updateRadioButtons() {
        if (binding != null) {
            // The isChecked test skips the update when the right button is already checked. The
            // other two buttons are cleared first so that only one ends up checked.
            if (alignment == Gravity.LEFT && !binding.radioLeft.isChecked()) {
                binding.radioCentre.setChecked(false);
                binding.radioRight.setChecked(false);
                binding.radioLeft.setChecked(true);
            } else if (alignment == Gravity.CENTER && !binding.radioCentre.isChecked()) {
                binding.radioLeft.setChecked(false);
                binding.radioRight.setChecked(false);
                binding.radioCentre.setChecked(true);
            } else if (alignment == Gravity.RIGHT && !binding.radioRight.isChecked()) {
                binding.radioLeft.setChecked(false);
                binding.radioCentre.setChecked(false);
                binding.radioRight.setChecked(true);
            }
        }
    }

    @Override
    protected void onInvisible() {
        binding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any exception from the listener is discarded, so it never escapes the group's
                // change callback.
                try {
                    // A checked id that matches none of the three buttons sends no callback.
                    if (checkedId == R.id.radioLeft) {
                        listener.onAlignChanged(Gravity.LEFT);
                    } else if (checkedId == R.id.radioCentre) {
                        listener.onAlignChanged(Gravity.CENTER);
                    } else if (checkedId == R.id.radioRight) {
                        listener.onAlignChanged(Gravity.RIGHT);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }
}
