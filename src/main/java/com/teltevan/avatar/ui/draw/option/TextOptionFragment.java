/*
 * A tabbed panel for editing text, with a ViewPager of four child fragments for font, size,
 * alignment and color, all sharing one TextOptionListener. The parent stores the current colors,
 * alphas and alignment, passes them to a child when the pager creates it, and pushes later changes
 * to a child that already exists through the update methods. Those methods use binding, so they
 * need onCreateView to have run.
 */
package com.teltevan.avatar.ui.draw.option;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.DrawOptionTextFragmentBinding;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.draw.option.text.TextAlignFragment;
import com.teltevan.avatar.ui.draw.option.text.TextColorFragment;
import com.teltevan.avatar.ui.draw.option.text.TextFontFragment;
import com.teltevan.avatar.ui.draw.option.text.TextSizeFragment;

/**
 * 编辑文字内容和颜色：字体、字号、位移、颜色
 */
public class TextOptionFragment extends BaseFragment {

    private DrawOptionTextFragmentBinding binding;
    private TextOptionListener listener;

    /**
     * These fields seed the alignment and color tabs whenever the pager creates them, including
     * when it creates them again after destroying them.
     */
    private int firstColor;
    private int secondColor;
    private int alignment;
    private float firstAlpha;
    private float secondAlpha;

    /**
     * The order of the tab titles must match the positions used in getItem and in the update
     * methods: 0 font, 1 size, 2 alignment and 3 color.
     */
    private String[] tabTitles = {"字体", "字号", "位移", "颜色"};

    public static TextOptionFragment newInstance(int firstColor, float firstAlpha,
                                                 int secondColor, float secondAlpha,
                                                 int alignment,
                                                 TextOptionListener listener) {
        TextOptionFragment fragment = new TextOptionFragment();
        fragment.listener = listener;
        fragment.firstColor = firstColor;
        fragment.firstAlpha = firstAlpha;
        fragment.secondColor = secondColor;
        fragment.secondAlpha = secondAlpha;
        fragment.alignment = alignment;
        return fragment;
    }

    /**
     * The field is updated first so that a color tab created later starts with this value.
     * instantiateItem returns the existing page-3 fragment or creates one through getItem.
     */
    public void updateFirstColor(int color, float alpha) {
        this.firstColor = color;
        this.firstAlpha = alpha;
        // Page 3 is the color tab. The instanceof check also covers the case where no fragment is
        // returned.
        Object fragment = binding.viewPager.getAdapter().instantiateItem(binding.viewPager, 3);
        if (fragment != null && fragment instanceof TextColorFragment) {
            ((TextColorFragment) fragment).setFirstColor(color, alpha);
        }
    }

    public void updateSecondColor(int color, float alpha) {
        this.secondColor = color;
        this.secondAlpha = alpha;
        // Page 3 again, where the color tab holds both the first and the second color.
        Object fragment = binding.viewPager.getAdapter().instantiateItem(binding.viewPager, 3);
        if (fragment != null && fragment instanceof TextColorFragment) {
            ((TextColorFragment) fragment).setSecondColor(color, alpha);
        }
    }

    public void updateAlignment(int alignment) {
        this.alignment = alignment;
        // Page 2 is the alignment tab. TextAlignFragment copes with being updated before its view
        // exists.
        Object fragment = binding.viewPager.getAdapter().instantiateItem(binding.viewPager, 2);
        if (fragment != null && fragment instanceof TextAlignFragment) {
            ((TextAlignFragment) fragment).setAlignment(alignment);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fm_draw_option_text, container, false);
        onFirstVisible();
        onInvisible();
        return binding.getRoot();
    }

    @Override
    protected void onFirstVisible() {
        // The child fragment manager keeps the pages nested under this fragment. That is the
        // manager TextColorFragment gets back from getFragmentManager when it shows its dialogs.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 1 is not tested and falls through to TextSizeFragment, as does any
                // other position not matched.
                return position == 0 ? TextFontFragment.newInstance(listener) :
                        position == 2 ? TextAlignFragment.newInstance(alignment, listener) :
                                position == 3 ? TextColorFragment.newInstance(firstColor, firstAlpha, secondColor, secondAlpha, listener) :
                                        TextSizeFragment.newInstance(listener);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Tab labels come from getPageTitle, and the tab count comes from getCount.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    public interface TextOptionListener {
        void onBack();

        void onFontChanged(String fontName);

        void onSizeChanged(int px);

        void onFirstColorChanged(int color, float alpha);

        void onAlignChanged(int align);

        void onSecondColorChanged(int color, float alpha);
    }
}
