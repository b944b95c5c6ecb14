/*
 * A bottom panel for choosing a background, with one scrolling selector for plain colors and
 * another for repeating textures. Every selection is forwarded to the BgColorListener passed into
 * newInstance. The color selector's index is resolved to a color by the selector itself, while the
 * texture selector's index is looked up in textureIds. onCreateView runs both setup hooks itself,
 * filling the selectors first and then attaching the click and change listeners, so everything is
 * wired as soon as the view exists.
 */
package com.teltevan.avatar.ui.draw.option;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.DrawOptionBgColorFragmentBinding;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.view.custum.ScrollSelectorView;

/**
 * 背景颜色
 */
public class BgColorOptionFragment extends BaseFragment {

    private DrawOptionBgColorFragmentBinding binding;
    private BgColorListener listener;

    /**
     * Texture selector indexes map directly onto this array. Index 0 is the texture_null entry and
     * the rest are repeating textures, so the texture selector must never report an index above 20
     * (the array has 21 entries).
     */
    private int[] textureIds = {
            R.mipmap.texture_null,
            R.drawable.repeat_texture_square,
            R.drawable.repeat_texture_geometry,
            R.drawable.repeat_texture_scrub,
            R.drawable.repeat_texture_dilapidated,
            R.drawable.repeat_texture_poster,
            R.drawable.repeat_texture_matt,
            R.drawable.repeat_texture_confusion,
            R.drawable.repeat_texture_wave,
            R.drawable.repeat_texture_footprint,
            R.drawable.repeat_texture_weave,
            R.drawable.repeat_texture_fish,
            R.drawable.repeat_texture_wall,
            R.drawable.repeat_texture_flower,
            R.drawable.repeat_texture_foliage,
            R.drawable.repeat_texture_cloth,
            R.drawable.repeat_texture_four_flower,
            R.drawable.repeat_texture_mottled,
            R.drawable.repeat_texture_chinese_style,
            R.drawable.repeat_texture_block,
            R.drawable.repeat_texture_fracture
    };

    /**
     * The listener is held only in a field and is never put into the arguments Bundle.
     */
    public static BgColorOptionFragment newInstance(BgColorListener listener) {
        BgColorOptionFragment fragment = new BgColorOptionFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fm_draw_option_bgcolor, container, false);
        // Called here directly, before the listeners are attached, so the selectors already have
        // their data when the change listeners are set.
        onFirstVisible();
        onInvisible();
        return binding.getRoot();
    }

    @Override
    protected void onFirstVisible() {
        // The selector is given three parallel resource arrays: background colors, text colors and
        // names.
        binding.textureSelector.setData(context.getResources().getIntArray(R.array.bgTextureColors),
                context.getResources().getIntArray(R.array.textTextureColors),
                context.getResources().getStringArray(R.array.textTextureNames));
        binding.colorSelector.setStartDraw(true);
    }

    @Override
    protected void onInvisible() {
        binding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDone();
            }
        });
        binding.colorSelector.setOnBgColorChangeListener(new ScrollSelectorView.OnBgColorChangeListener() {
            @Override
            public void onIndexChanged(int index) {
                // The selector turns its own index into the color value, so only the final color
                // is passed to the listener.
                listener.onColorChanged(binding.colorSelector.getBgColor(index));
            }
        });
        binding.textureSelector.setOnBgColorChangeListener(new ScrollSelectorView.OnBgColorChangeListener() {
            @Override
            public void onIndexChanged(int index) {
                // The index is used directly as a position in textureIds.
                listener.onTextureChanged(textureIds[index]);
            }
        });
    }

    public interface BgColorListener {
        void onDone();

        void onColorChanged(int color);

        void onTextureChanged(int textureId);
    }
}
