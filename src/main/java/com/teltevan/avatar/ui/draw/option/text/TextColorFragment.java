/*
 * The color tab of the text panel. Each of two color swatches opens its own
 * ColorSelectDialogFragment, and each dialog reports its choice back as the first or second color.
 * The color and alpha fields seed a dialog only when it is first added under its tag. Later calls
 * to setFirstColor or setSecondColor change only the fields, so a dialog that already exists keeps
 * what it was created with. The fragment manager is fetched in onFirstVisible, which onCreateView
 * runs before the click listeners are set, so it is always set by the time a swatch is clicked.
 */
package com.teltevan.avatar.ui.draw.option.text;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.DrawTextColorBinding;
import com.teltevan.avatar.dialog.ColorSelectDialogFragment;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.draw.listener.IndexedFloatListener;
import com.teltevan.avatar.ui.draw.option.TextOptionFragment.TextOptionListener;

public class TextColorFragment extends BaseFragment {

    private DrawTextColorBinding binding;
    private TextOptionListener listener;
    /**
     * This is the manager that holds this fragment. Inside TextOptionFragment's pager, that is the
     * parent's child fragment manager, so the dialogs are added there.
     */
    private FragmentManager fragmentManager;

    private int firstColor;
    private int secondColor;
    private float firstAlpha;
    private float secondAlpha;

    public static TextColorFragment newInstance(int firstColor, float firstAlpha,
                                                int secondColor, float secondAlpha,
                                                TextOptionListener listener) {
        TextColorFragment fragment = new TextColorFragment();
        fragment.listener = listener;
        fragment.firstColor = firstColor;
        fragment.firstAlpha = firstAlpha;
        fragment.secondColor = secondColor;
        fragment.secondAlpha = secondAlpha;
        return fragment;
    }

    /**
     * This only stores the values. Nothing on screen is redrawn.
     */
    public void setFirstColor(int firstColor, float firstAlpha) {
        this.firstColor = firstColor;
        this.firstAlpha = firstAlpha;
    }

    public void setSecondColor(int secondColor, float secondAlpha) {
        this.secondColor = secondColor;
        this.secondAlpha = secondAlpha;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fm_draw_text_color, container, false);
        onFirstVisible();
        onInvisible();
        return binding.getRoot();
    }

    @Override
    protected void onFirstVisible() {
        // Fetched here rather than in each click, and set before onInvisible attaches the handlers
        // that use it.
        fragmentManager = getFragmentManager();
    }

    @Override
    protected void onInvisible() {
        // 颜色1
        binding.firstColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Each color button has its own tag, so once a dialog exists this button just
                // shows that instance again, with the color and callback it was created with.
                ColorSelectDialogFragment fragmentByTag = (ColorSelectDialogFragment) fragmentManager.findFragmentByTag("colorSelectDialogFragment");
                if (fragmentByTag == null) {
                    // A new dialog starts from the stored first color and alpha, and sends each
                    // change to onFirstColorChanged.
                    transaction.add(ColorSelectDialogFragment.newInstance(firstColor,
                            firstAlpha,
                            new IndexedFloatListener() {
                                @Override
                                public void onValueChanged(int color, float alpha) {
                                    listener.onFirstColorChanged(color, alpha);
                                }
                            }), "colorSelectDialogFragment")
                            .commitAllowingStateLoss();
                } else {
                    transaction.show(fragmentByTag).commitAllowingStateLoss();
                }
            }
        });
        // 颜色2
        binding.secondColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Its own tag, so this never shows the dialog created by the first button.
                ColorSelectDialogFragment fragmentByTag = (ColorSelectDialogFragment) fragmentManager.findFragmentByTag("secondColorSelectDialogFragment");
                if (fragmentByTag == null) {
                    // Same as the first button, but seeded from the second color and alpha, and
                    // reporting to onSecondColorChanged.
                    transaction.add(ColorSelectDialogFragment.newInstance(secondColor, secondAlpha,
                            new IndexedFloatListener() {
                                @Override
                                public void onValueChanged(int color, float alpha) {
                                    listener.onSecondColorChanged(color, alpha);
                                }
                            }), "secondColorSelectDialogFragment")
                            .commitAllowingStateLoss();
                } else {
                    transaction.show(fragmentByTag).commitAllowingStateLoss();
                }
            }
        });
        // Done
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done goes back through the shared listener, just like the done buttons on the
                // other tabs.
                listener.onBack();
            }
        });
    }
}
