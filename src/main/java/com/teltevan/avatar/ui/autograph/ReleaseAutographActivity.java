package com.teltevan.avatar.ui.autograph;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ReleaseAutographBinding;
import com.teltevan.avatar.model.autograph.AutographType;
import com.teltevan.avatar.ui.autograph.adapter.LocalMediaGridAdapter;
import com.teltevan.avatar.ui.autograph.presenter.ReleaseAutographPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishing screen for an autograph: a type, the text, an optional second line (which makes it a
 * lovers' pair) and up to six pictures picked through the add tile.
 */
public class ReleaseAutographActivity extends BaseActivity {

    private ReleaseAutographBinding binding;
    private TextView wifiOffText;
    private ReleaseAutographPresenter presenter;
    private LocalMediaGridAdapter adapter;
    private List<LocalMedia> media = new ArrayList<>();
    /**
     * -1 means no type is chosen yet.
     */
    private int selectedTypeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_autograph);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_release_autograph, R.string.text_release, -1,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmExit();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                release();
                            }
                        });
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        presenter = new ReleaseAutographPresenter(this);
    }

    @Override
    protected void onDataReady() {
        wifiOffText = (TextView) findViewById(R.id.tvWifiOff);
        wifiOffText.setText("加载分类失败，点击刷新");
        adapter = new LocalMediaGridAdapter(context, media, screenWidth,
                ScreenUtils.dip2px(context, 24), ScreenUtils.dip2px(context, 4), 4);
        binding.gridView.setAdapter(adapter);
        presenter.loadTypes();
    }

    @Override
    protected void loadData() {
        wifiOffText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadTypes();
            }
        });
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile opens the picker with the current pictures; a picture is removed.
                if ("add".equals(view.getTag(R.id.tag_first))) {
                    PictureSelectorHelper.openCompressedPicker(ReleaseAutographActivity.this, media);
                } else {
                    media.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void release() {
        if (!UserManager.getInstance(context).checkLogin()) {
            return;
        }
        String content = binding.etContent.getText().toString();
        String content1 = binding.etContent1.getText().toString();
        if (content.trim().isEmpty()) {
            ToastUtils.showToast(context, "请输入想要发布的签名");
        } else if (selectedTypeId == -1) {
            ToastUtils.showToast(context, "请选择分类");
        } else {
            presenter.publishAutograph(selectedTypeId, content, content1.trim().isEmpty() ? null : content1, media);
        }
    }

    public void showTypes(List<AutographType> types) {
        wifiOffText.setVisibility(View.GONE);
        binding.rgType.setVisibility(View.VISIBLE);
        binding.rgType.removeAllViews();
        for (AutographType type : types) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.view_radiobutton, binding.rgType, false);
            radioButton.setText(type.getTypeName());
            radioButton.setTag(R.id.tag_first, type.getId());
            binding.rgType.addView(radioButton);
        }
        binding.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedTypeId = (Integer) group.findViewById(checkedId).getTag(R.id.tag_first);
            }
        });
    }

    public void showError() {
        binding.rgType.setVisibility(View.GONE);
        wifiOffText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 381) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (picked != null && picked.size() > 0) {
                media.clear();
                media.addAll(picked);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        showMaterialDialog(R.string.dialog_title, R.string.dialog_message_exit_edit,
                R.string.dialog_button_exit, R.string.dialog_button_edit,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }
}
