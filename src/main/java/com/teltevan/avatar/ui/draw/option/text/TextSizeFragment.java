/*
 * The size tab of the text panel. It wraps a FontSizeView and forwards each selection to
 * onSizeChanged. The value the view reports is kept in position, saved across recreation, and
 * passed back to the view with setSelectPosition whenever the listeners are wired, so the view
 * reopens on the same entry.
 */
package com.teltevan.avatar.ui.draw.option.text;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.DrawTextSizeBinding;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.draw.option.TextOptionFragment.TextOptionListener;
import com.teltevan.avatar.view.custum.FontSizeView;

public class TextSizeFragment extends BaseFragment implements FontSizeView.OnFontSizeSelectListener {

    private DrawTextSizeBinding binding;
    private TextOptionListener listener;
    /**
     * Starts at 1 when there is no saved state. It holds the last value from onSizeSelected, which
     * is passed back through setSelectPosition.
     */
    private int position = 1;

    public static TextSizeFragment newInstance(TextOptionListener listener) {
        TextSizeFragment fragment = new TextSizeFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before onInvisible runs, so setSelectPosition gets the saved value.
            position = savedInstanceState.getInt("position");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fm_draw_text_size, container, false);
        onFirstVisible();
        onInvisible();
        return binding.getRoot();
    }

    @Override
    protected void onInvisible() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
        // The listener is attached before setSelectPosition, so the call below may report back
        // through onSizeSelected.
        binding.fontSizeView.setOnItemSelectListener(this);
        binding.fontSizeView.setSelectPosition(position);
    }

    @Override
    public void onSizeSelected(int size) {
        // The same integer is stored as the selection position and sent to the listener as a pixel
        // size.
        position = size;
        listener.onSizeChanged(size);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }
}
