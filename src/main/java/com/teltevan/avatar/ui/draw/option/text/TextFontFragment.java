/*
 * The font tab of the text panel, with a scrolling list of a default entry plus every font file
 * stored in the app's fonts folder, and a button that opens FontManageActivity. The list is
 * rebuilt in every onResume, so fonts downloaded in that activity appear on return. Choosing an
 * entry reports the entry's hint, which is the file path, through onFontChanged. The chosen index
 * is kept in position, saved across recreation, and passed back to the list each time it is
 * rebuilt.
 */
package com.teltevan.avatar.ui.draw.option.text;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.StoragePaths;
import com.teltevan.avatar.databinding.DrawTextFontBinding;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.draw.FontManageActivity;
import com.teltevan.avatar.ui.draw.option.TextOptionFragment.TextOptionListener;
import com.teltevan.avatar.util.FileUtils;
import com.valbevan.library.scroll_choice.ScrollChoice;
import com.valbevan.library.scroll_choice.ChoiceItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 字体选择
 */
public class TextFontFragment extends BaseFragment {

    private DrawTextFontBinding binding;
    private TextOptionListener listener;

    /**
     * Index into the rebuilt list, where 0 is the default entry. It survives recreation through
     * onSaveInstanceState and onCreateView.
     */
    private int position = 0;

    public static TextFontFragment newInstance(TextOptionListener listener) {
        TextFontFragment fragment = new TextFontFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before the view is built, so the first onResume starts on the saved entry.
            position = savedInstanceState.getInt("position");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fm_draw_text_font, container, false);
        onFirstVisible();
        onInvisible();
        return binding.getRoot();
    }

    @Override
    protected void onFirstVisible() {
        binding.scrollChoice.setOnItemSelectedListener(new ScrollChoice.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ScrollChoice scrollChoice, int position, ChoiceItem item) {
                // The qualified name is needed because the callback parameter hides the field.
                TextFontFragment.this.position = position;
                // The hint carries the absolute path of the font file, not its display name.
                listener.onFontChanged(item.getHint());
            }
        });
        binding.manageFontsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FontManageActivity.class);
                // There is no result callback. Changes made in that activity are picked up by the
                // onResume rebuild.
                startActivity(intent);
            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
    }

    @Override
    public void onResume() {
        List<File> files = new ArrayList<>();
        // listFilesIn fills files with the contents of the fonts folder under the app's files
        // directory, which is the same folder FontListAdapter downloads into.
        FileUtils.listFilesIn(context.getFilesDir().getAbsolutePath() + StoragePaths.fontsDir, files);
        List<ChoiceItem> list2 = new ArrayList<>();
        // Entry 0 is labelled 默认 and gets no hint (font path). Stored font files follow from index 1 in
        // the order listFilesIn returns them.
        ChoiceItem choice = new ChoiceItem();
        choice.setText("默认");
        list2.add(choice);
        for (int i = 0; i < files.size(); i++) {
            choice = new ChoiceItem();
            choice.setText(files.get(i).getName());
            choice.setHint(files.get(i).getAbsolutePath());
            list2.add(choice);
        }
        // For example, with two stored fonts and a saved position of 2, the list holds three
        // entries and the second font is selected. The stored index is passed back unchanged even
        // if the set of files has changed since it was saved.
        binding.scrollChoice.addItems(list2, position);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }
}
