package com.teltevan.avatar.ui.draw;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.StoragePaths;
import com.teltevan.avatar.databinding.ActivityFontManageBinding;
import com.teltevan.avatar.model.FontInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.draw.font.FontListAdapter;
import com.teltevan.avatar.ui.draw.presenter.FontManagePresenter;
import com.teltevan.avatar.util.FileUtils;
import com.teltevan.avatar.util.TitleBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 字体管理：列出服务器上的字体，下载后存入 filesDir + fontsDir
 */
public class FontManageActivity extends BaseActivity {

    private ActivityFontManageBinding binding;
    private FontManagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_font_manage);
        TitleBarHelper.with(this, binding.getRoot()).setTitle("字体管理");
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        presenter = new FontManagePresenter(this);
        binding.loadingView.start();
        presenter.loadFonts();
    }

    public void showFonts(List<FontInfo> fonts) {
        binding.loadingView.stop();
        List<File> downloaded = FileUtils.listFilesIn(getFilesDir().getAbsolutePath() + StoragePaths.fontsDir, new ArrayList<File>());
        binding.recyclerView.setAdapter(new FontListAdapter(context, fonts, downloaded));
    }
}
