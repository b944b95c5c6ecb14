/*
 * Form for publishing a nickname, or a signature made of two lines, under a category chosen from
 * types the presenter loads. Tapping a tab sets mode and shows the matching input layout. The
 * title bar's publish action checks login, the text for the current mode and the chosen category
 * before calling publishNickname. showTypes turns the loaded types into radio buttons whose tags
 * carry the type ids, and showError hides the form behind a retry text that reloads the types.
 * Leaving through the title bar or the back key first asks for confirmation in a dialog.
 */
package com.teltevan.avatar.ui.nickname;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityReleaseNicknameBinding;
import com.teltevan.avatar.model.nickname.NicknameType;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.nickname.presenter.ReleaseNicknamePresenter;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.List;

public class ReleaseNicknameActivity extends BaseActivity {

    private ActivityReleaseNicknameBinding binding;
    private TextView wifiOffText;
    /**
     * Decides both the visible input layout and which fields the publish action reads and sends.
     */
    private int mode = 1; // 1=网名，2=个性签名
    private UserManager loginManager;
    private ReleaseNicknamePresenter presenter;
    /**
     * Stays -1 until a type radio button is checked, and publishing is refused while it is -1.
     */
    private int selectedTypeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_nickname);
        // The first listener asks before leaving; the second publishes.
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_release_nickname, R.string.text_release, -1,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showMaterialDialog(R.string.dialog_title, R.string.dialog_message_exit_edit,
                                        R.string.dialog_button_exit, R.string.dialog_button_edit,
                                        new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // POSITIVE dismisses the dialog and finishes the
                                                // screen; any other button only dismisses it, so
                                                // editing goes on.
                                                if (which == DialogAction.POSITIVE) {
                                                    dialog.dismiss();
                                                    finish();
                                                } else {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without a login the tap does nothing here.
                                if (loginManager.isLogin()) {
                                    if (mode == 1) {
                                        // Emptiness is checked on trimmed text, but the untrimmed
                                        // text is what gets sent. In mode 1 the second text is
                                        // null.
                                        if (binding.etNickname1.getText().toString().trim().isEmpty()) {
                                            ToastUtils.showToast(context, "请输入想要发布的网名");
                                        } else if (selectedTypeId == -1) {
                                            ToastUtils.showToast(context, "请选择分类");
                                        } else {
                                            presenter.publishNickname(selectedTypeId, binding.etNickname1.getText().toString(), null);
                                        }
                                    } else {
                                        // Mode 2 needs both lines filled before the category is
                                        // checked, and sends them as the two texts.
                                        if (binding.etNickname2.getText().toString().trim().isEmpty()) {
                                            ToastUtils.showToast(context, "请输入第一项签名");
                                        } else if (binding.etNickname3.getText().toString().trim().isEmpty()) {
                                            ToastUtils.showToast(context, "请输入第二项签名");
                                        } else if (selectedTypeId == -1) {
                                            ToastUtils.showToast(context, "请选择分类");
                                        } else {
                                            presenter.publishNickname(selectedTypeId, binding.etNickname2.getText().toString(), binding.etNickname3.getText().toString());
                                        }
                                    }
                                }
                            }
                        });
        // loginManager is set after the title bar listeners are attached, but still inside
        // onCreate, before any tap can reach them.
        loginManager = UserManager.getInstance(context);
        // onDataReady finds wifiOffText and requests the types. loadData must follow it, since it
        // attaches the retry listener to wifiOffText.
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        // presenter must exist before onDataReady calls loadTypes.
        presenter = new ReleaseNicknamePresenter(this);
    }

    @Override
    protected void onDataReady() {
        wifiOffText = (TextView) findViewById(R.id.tvWifiOff);
        wifiOffText.setText("加载分类失败，点击刷新");

        // Sets the tab markers to match mode, which starts at 1, so the nickname tab is marked.
        if (mode == 1) { // 网名
            binding.ivOrdinarySelect.setVisibility(View.VISIBLE);
            binding.ivLoversSelect.setVisibility(View.INVISIBLE);
        } else { // 个性签名
            binding.ivLoversSelect.setVisibility(View.VISIBLE);
            binding.ivOrdinarySelect.setVisibility(View.INVISIBLE);
        }

        presenter.loadTypes();
    }

    @Override
    protected void loadData() {
        wifiOffText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry requests the types again.
                presenter.loadTypes();
            }
        });

        binding.tvOrdinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivOrdinarySelect.setVisibility(View.VISIBLE);
                binding.ivLoversSelect.setVisibility(View.INVISIBLE);
                // Switching tabs keeps the text in both layouts; only mode decides which fields
                // the publish action reads.
                mode = 1;
                binding.layoutNickname.setVisibility(View.VISIBLE);
                binding.layoutNickname1.setVisibility(View.GONE);
            }
        });

        binding.tvLovers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivLoversSelect.setVisibility(View.VISIBLE);
                binding.ivOrdinarySelect.setVisibility(View.INVISIBLE);
                mode = 2;
                binding.layoutNickname.setVisibility(View.GONE);
                binding.layoutNickname1.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showTypes(List<NicknameType> types) {
        wifiOffText.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.VISIBLE);

        // One LayoutParams object is shared by every button, and each gets a 12dp right margin
        // converted to pixels.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);

        for (NicknameType type : types) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.view_radiobutton, null);
            lp.rightMargin = ScreenUtils.dip2px(context,12);
            radioButton.setLayoutParams(lp);
            radioButton.setText(type.getTypeName());
            // The type id travels in the tag under R.id.tag_first and is read back when a button
            // is checked.
            radioButton.setTag(R.id.tag_first, type.getId());
            binding.rgType.addView(radioButton);
        }

        binding.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                // Unboxing the tag gives the checked type's id; every button added above carries
                // one.
                selectedTypeId = (Integer) radioButton.getTag(R.id.tag_first);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, and only the dialog's exit choice closes the
        // screen. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showMaterialDialog(R.string.dialog_title, R.string.dialog_message_exit_edit,
                    R.string.dialog_button_exit, R.string.dialog_button_edit,
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.POSITIVE) {
                                dialog.dismiss();
                                finish();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void showError() {
        // Hides the form and shows the retry text, which reloads the types when tapped.
        binding.layoutContent.setVisibility(View.GONE);
        wifiOffText.setVisibility(View.VISIBLE);
    }
}
