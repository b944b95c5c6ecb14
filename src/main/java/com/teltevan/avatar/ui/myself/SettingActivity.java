/*
 * Builds the settings screen: a watermark toggle, a text-size picker, a store-rating link, cache
 * clearing, a protocol page and logout. onCreate binds the layout and creates the permission
 * helper and user manager. It then calls onDataReady, which shows or hides the logout entry by
 * login state, and loadData, which wires every control. The watermark flag and text size live in
 * the preferences object inherited from BaseActivity under "drawWatermark" and "TextSize", and
 * opening the rating page writes "gradeApp" and "gradeAppTime". Cache clearing first asks for the
 * storage permission, then does its file work on an IO thread and reports back on the main thread.
 */
package com.teltevan.avatar.ui.myself;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.permissions.RxPermissions;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.common.StoragePaths;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivitySettingBinding;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.FileUtils;
import com.teltevan.avatar.util.FontScaleHelper;
import com.teltevan.avatar.util.TitleBarHelper;

import java.io.File;

public class SettingActivity extends BaseActivity {
    private ActivitySettingBinding binding;
    /**
     * Created in onCreate with this activity and used only by the cache-clear click.
     */
    private RxPermissions permissions;
    private UserManager userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        TitleBarHelper.with(this, binding.getRoot()).setTitle("设置");

        // Both helpers must be set before onDataReady and loadData run, because those methods read
        // them.
        permissions = new RxPermissions(this);
        userManager = UserManager.getInstance(context);
        onDataReady();
        loadData();
    }

    @Override
    protected void onDataReady() {
        // The logout entry appears only for a logged-in user. GONE removes it from the layout so
        // it leaves no empty row.
        if (userManager.isLogin()) {
            binding.tvLogout.setVisibility(View.VISIBLE);
        } else {
            binding.tvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Defaults to true, so the watermark is drawn until the box is first unchecked. The saved
        // state is applied before the listener is attached, so restoring it does not write back to
        // preferences.
        binding.cbDrawWatermark.setChecked(preferences.getBoolean("drawWatermark", true));
        binding.cbDrawWatermark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Both branches simply store isChecked.
                if (isChecked) {
                    preferences.putBoolean("drawWatermark", true);
                } else {
                    preferences.putBoolean("drawWatermark", false);
                }
            }
        });

        //字体大小设置
        binding.layoutTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] sizes = new String[]{"小", "中", "大"};
                // The label itself is stored, not an index, and "小" is the default when nothing is
                // saved yet.
                final String current = preferences.getString("TextSize", "小");
                // A one-element array lets the anonymous listeners change the choice, since
                // captured locals must be effectively final. It starts at 0, so an unrecognized
                // stored label preselects the first option.
                final int[] selected = new int[]{0};
                for (int i = 0; i < sizes.length; i++) {
                    if (current.equals(sizes[i])) {
                        selected[0] = i;
                        break;
                    }
                }
                showSingleChoiceDialog("字体大小", sizes, selected[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping an item only records its index; nothing is saved until the
                        // confirm button, and cancel just dismisses.
                        selected[0] = which;
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String newSize = sizes[selected[0]];
                        // Example: stored "小", user picks index 2, so newSize is "大". It differs,
                        // so it is saved and the 1.2 scale is applied. Re-picking the current size
                        // skips both writes.
                        if (!current.equals(newSize)) {
                            preferences.putString("TextSize", newSize);
                            // Scales are small 1.0, medium 1.1 and large 1.2, as BaseActivity applies
                            // them on every screen.
                            if (newSize.equals("小")) {
                                FontScaleHelper.setFontScale(SettingActivity.this, 1f);
                            } else if (newSize.equals("中")) {
                                FontScaleHelper.setFontScale(SettingActivity.this, 1.1f);
                            } else {
                                FontScaleHelper.setFontScale(SettingActivity.this, 1.2f);
                            }
                        }
                        // The toast appears even when the size did not change. Its text says the
                        // change takes full effect after the app restarts.
                        ToastUtils.showToast(SettingActivity.this.context, "设置成功，应用重启后完全生效");
                    }
                });
            }
        });

        //应用评分
        binding.layoutAppGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarketRating();
            }
        });


        //清理缓存
        binding.layoutAppClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Consumer receives true or false for the permission. A refusal only shows a
                // toast and clears nothing.
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    // subscribeOn(io) runs this block off the main thread, which
                                    // Glide's clearDiskCache requires. observeOn(main) brings the
                                    // result back so the toast can touch the UI.
                                    Observable.create(new ObservableOnSubscribe<Object>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                            try {
                                                Glide.get(SettingActivity.this.context).clearDiskCache();
                                                // Deletes the app's own cache directory after
                                                // Glide's disk cache.
                                                FileUtils.deleteRecursive(new File(StoragePaths.CACHE_DIR));
                                                // The emitted empty string is only a completion
                                                // signal; onSuccess ignores its value.
                                                emitter.onNext("");
                                                emitter.onComplete();
                                            } catch (Exception e) {
                                                // Any failure is passed on as a new Throwable
                                                // carrying only the message, so the observer sees
                                                // the text but not the original exception type.
                                                emitter.onError(new Throwable(e.getMessage()));
                                            }

                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread()).
                                            subscribe(new LoadingObserver<Object>(SettingActivity.this.context, R.string.dialog_message_clear) {
                                                @Override
                                                protected void onSuccess(@NonNull Object o) {
                                                    ToastUtils.showToast(SettingActivity.this.context, "清理成功");
                                                }

                                                @Override
                                                protected void onErrorMessage(String str) {
                                                }
                                            });
                                } else {
                                    ToastUtils.showToast(SettingActivity.this.context, "操作内存卡权限被拒绝");
                                }
                            }
                        });

            }
        });

        binding.layoutAppProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ProtocolActivity on top of this screen.
                Intent intent = new Intent(SettingActivity.this.context, ProtocolActivity.class);
                startActivity(intent);
            }
        });

        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first; only the positive action logs out, and any other
                // action just closes the dialog.
                showMaterialDialog(R.string.dialog_title, R.string.dialog_message_logout,
                        R.string.dialog_button_yes, R.string.dialog_button_no, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which == DialogAction.POSITIVE) {
                                    // Clearing the stored user info is how logout is recorded
                                    // here. The cast picks the setUserInfo overload that takes a
                                    // UserInfo for the null argument.
                                    userManager.setUserInfo((UserInfo) null);
                                    ToastUtils.showToast(SettingActivity.this.context, "退出成功");
                                    dialog.dismiss();
                                    // Closes settings once logged out, so the logout entry is not
                                    // left showing for a signed-out user.
                                    SettingActivity.this.finish();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        });

    }


    public void openMarketRating() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(context, "该设备暂时不支持打分");
        } finally {
            preferences.putBoolean("gradeApp", true);
            preferences.putLong("gradeAppTime", System.currentTimeMillis());
        }
    }
}
