package com.teltevan.avatar.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityCreateBarBinding;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.bar.presenter.BarEditPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.List;

/**
 * 创建贴吧 (no extras) or, given "barInfo", edits that bar: its name stays, the rest may change.
 */
public class CreateBarActivity extends BaseActivity {

    private ActivityCreateBarBinding binding;
    private BarEditPresenter presenter;
    private BarInfo barInfo;
    private String iconPath;

    public static void start(Context context, BarInfo barInfo) {
        Intent intent = new Intent(context, CreateBarActivity.class);
        intent.putExtra("barInfo", barInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_bar);
        barInfo = getIntent().getParcelableExtra("barInfo");
        TitleBarHelper.with(this, binding.getRoot()).setTitle(barInfo == null ? "创建贴吧" : "编辑贴吧");
        if (barInfo != null) {
            binding.etBarName.setText(barInfo.getBarName());
            binding.etBarName.setEnabled(false);
            binding.etQqGroup.setText(barInfo.getQQGroup());
            binding.etBarDesc.setText(barInfo.getBarDesc());
            ImageLoader.loadImageWithPlaceholder(context, binding.ivIcon, barInfo.getIconUrl());
        }
        binding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorHelper.openSingleCropPicker(CreateBarActivity.this);
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new BarEditPresenter(this);
    }

    private void submit() {
        String name = binding.etBarName.getText().toString().trim();
        String qqGroup = binding.etQqGroup.getText().toString().trim();
        String desc = binding.etBarDesc.getText().toString().trim();
        int userId = UserManager.getInstance(context).getUserId();
        if (barInfo != null) {
            presenter.updateBar(userId, barInfo.getId(), qqGroup, desc, iconPath);
        } else if (iconPath == null) {
            ToastUtils.showToast(context, "请设置贴吧图标");
        } else if (name.isEmpty()) {
            ToastUtils.showToast(context, "请输入贴吧名称");
        } else if (desc.isEmpty()) {
            ToastUtils.showToast(context, "请输入贴吧简介");
        } else {
            presenter.createBar(userId, name, qqGroup, desc, iconPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                LocalMedia media = list.get(0);
                iconPath = media.getCutPath() != null ? media.getCutPath() : media.getPath();
                ImageLoader.loadImageCropped(context, binding.ivIcon, iconPath);
            } else {
                ToastUtils.showToast(context, "获取图片失败");
            }
        }
    }
}
