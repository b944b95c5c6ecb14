/*
 * Displays and edits the user's profile: head image over a blurred copy of it, photo album grid,
 * nickname, sex, birthday, signature and score. onCreate reads the stored UserInfo from
 * UserManager and fills the views through refreshViews(true), which also asks PersonalPresenter
 * for album URLs. It then wires every click handler in loadData. Each edit dialog passes only the
 * edited field to presenter.updateProfile, whose four positional arguments are nickname, sex,
 * birthday and signature, with null for the others. setUserInfo and updateScore save new data to
 * UserManager before updating the views. Image picks return in onActivityResult and are handed to
 * the presenter for upload.
 */
package com.teltevan.avatar.ui.myself;

import io.reactivex.functions.Consumer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityPersonalBinding;
import com.teltevan.avatar.dialog.NonStopDatePickerDialog;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.adapter.ImageGridAdapter;
import com.teltevan.avatar.ui.myself.social.PersonalPresenter;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.StatusBarHelper;

import java.util.Calendar;
import java.util.List;

public class PersonalActivity extends BaseActivity {
    private ActivityPersonalBinding binding;
    private PersonalPresenter presenter;
    private RxPermissions rxPermissions;
    private ImageGridAdapter albumAdapter;
    /**
     * Store the profile is read from in onCreate and written to by setUserInfo and updateScore.
     */
    private UserManager userInfoStore;
    /**
     * Working copy shown on screen; setUserInfo replaces it and updateScore changes it in place.
     */
    private UserInfo userInfo;
    /**
     * Full display width in pixels, passed to ImageGridAdapter whenever the album grid is rebuilt.
     */
    private int screenWidth3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal);
        StatusBarHelper.setStatusBar(this, false);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth3 = metric.widthPixels;

        userInfoStore = UserManager.getInstance(this);
        userInfo = userInfoStore.getUserInfo();
        rxPermissions = new RxPermissions(this);
        presenter = new PersonalPresenter(this);
        // userInfo and presenter must be set before this call, because refreshViews reads the
        // profile and, with deep true, calls presenter.loadAlbumUrl.
        refreshViews(true);
        loadData();
    }

    /**
     * Copies userInfo into the views. Only onCreate passes deep true; setUserInfo passes false, so
     * a profile update does not start another album load.
     */
    private void refreshViews(boolean deep) {
        // tag_first on ivHead holds the last loaded head URL. The background is loaded while it is
        // unset or differs, so this check must come before the setTag below.
        if (binding.ivHead.getTag(R.id.tag_first) == null || !binding.ivHead.getTag(R.id.tag_first).equals(userInfo.getHeadUrl())) {
            ImageLoader.loadBlurredImage(this, binding.ivHeadBackground, userInfo.getHeadUrl());
        }
        if (binding.ivHead.getTag(R.id.tag_first) == null || !binding.ivHead.getTag(R.id.tag_first).equals(userInfo.getHeadUrl())) {
            ImageLoader.loadImageRounded(this, binding.ivHead, userInfo.getHeadUrl());
            binding.ivHead.setTag(R.id.tag_first, userInfo.getHeadUrl());
        }
        // The grid adapter is rebuilt only when none exists or the URL count changed, for example
        // from 3 to 4 after an upload. A list with the same count keeps the current adapter.
        List<String> albumUrls = userInfo.getAlbumUrl();
        if (albumAdapter == null || albumAdapter.getImages().size() != albumUrls.size()) {
            albumAdapter = new ImageGridAdapter(this, albumUrls, screenWidth3, getResources().getDimensionPixelSize(R.dimen.gridview_margin1), getResources().getDimensionPixelSize(R.dimen.gridview_padding1), true);
            binding.gridAlbum.setAdapter(albumAdapter);
        }
        binding.tvNickname.setText(userInfo.getNickname());
        // Sex 1 shows the male label; any other value, including 0, shows the female label.
        binding.tvSex.setText(userInfo.getSex() == 1 ? "男" : "女");
        binding.tvBirthday.setText(userInfo.getBirthday());
        binding.tvSignature.setText(userInfo.getDescStr());

        if (deep)
            presenter.loadAlbumUrl();
    }

    @Override
    protected void loadData() {
        // Tapping the blurred background, not the head image, starts a head-photo change once
        // storage read permission is granted. A pick returned under request code 188 is then
        // uploaded in onActivityResult.
        binding.ivHeadBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        handlePermission(granted);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            PictureSelectorHelper.openAvatarPicker(PersonalActivity.this);
                        } else {
                            ToastUtils.showToast(PersonalActivity.this, R.string.picture_jurisdiction);
                        }
                    }
                });
            }
        });

        binding.layoutNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname must be 2 to 8 characters. The dialog is filled with the current
                // name and submits whatever is entered, even when it is unchanged.
                new MaterialDialog.Builder(PersonalActivity.this)
                        .title("昵称")
                        .inputType(8289)
                        .contentColor(getResources().getColor(R.color.color_black))
                        .inputRange(2, 8)
                        .positiveText("提交")
                        .input(userInfo.getNickname(), userInfo.getNickname(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                dialog.dismiss();
                                presenter.updateProfile(input.toString(), null, null, null);
                            }
                        })
                        .show();
            }
        });

        binding.layoutScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ScoreRuleActivity is looked up by name at run time. If the class cannot be
                    // found, the stack trace is printed and nothing opens.
                    Class<?> aClass = Class.forName("com.teltevan.avatar.ui.myself.ScoreRuleActivity");
                    startActivity(new Intent(PersonalActivity.this, aClass));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        binding.layoutSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signature accepts up to 100 characters, but the callback drops empty input,
                // so a signature cannot be cleared from here.
                new MaterialDialog.Builder(PersonalActivity.this)
                        .title("签名")
                        .contentColor(getResources().getColor(R.color.color_black))
                        .inputType(8289)
                        .inputRange(0, 100)
                        .positiveText("提交")
                        .input(userInfo.getDescStr(), userInfo.getDescStr(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                dialog.dismiss();
                                // Sent only when the input is non-empty and either differs from
                                // the stored signature or none is stored. For example, stored "hi"
                                // with input "hi" sends nothing.
                                if (input.length() > 0) {
                                    if (userInfo.getDescStr() == null) {
                                        presenter.updateProfile(null, null, null, input.toString());
                                    } else {
                                        if (!userInfo.getDescStr().equals(input.toString())) {
                                            presenter.updateProfile(null, null, null, input.toString());
                                        }
                                    }
                                }
                            }
                        })
                        .show();
            }
        });

        binding.layoutSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is preselected when sex is 1, index 1 otherwise. Choosing 0 sends "1"
                // and any other choice sends "2", but only when it differs from the stored value.
                new MaterialDialog.Builder(PersonalActivity.this)
                        .title("性别")
                        .items(R.array.sex)
                        .itemsCallbackSingleChoice(userInfo.getSex() == 1 ? 0 : 1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                dialog.dismiss();
                                if (which == 0) {
                                    if (userInfo.getSex() != 1) {
                                        presenter.updateProfile(null, "1", null, null);
                                    }
                                } else {
                                    if (userInfo.getSex() != 2) {
                                        presenter.updateProfile(null, "2", null, null);
                                    }
                                }
                                return false;
                            }
                        })

                        .positiveText("提交")
                        .show();
            }
        });

        binding.layoutBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar currentCalendar = Calendar.getInstance();
                // The picker opens on the stored birthday as parsed by DateUtils.toMillis.
                currentCalendar.setTimeInMillis(DateUtils.toMillis(userInfo.getBirthday()));
                NonStopDatePickerDialog datePickerDialog = new NonStopDatePickerDialog(PersonalActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, so one is added, and month and day are
                        // zero-padded. For example, year 2001, month 2, day 5 becomes
                        // "2001-03-05".
                        month += 1;
                        String stringMonth = month >= 10 ? month + "" : "0" + month;
                        String stringDay = dayOfMonth >= 10 ? dayOfMonth + "" : "0" + dayOfMonth;
                        String birthday = year + "-" + stringMonth + "-" + stringDay;
                        presenter.updateProfile(null, null, birthday, null);
                    }

                }, currentCalendar.get(Calendar.YEAR),
                        currentCalendar.get(Calendar.MONTH),
                        currentCalendar.get(Calendar.DATE));
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Future days cannot be picked; the earliest selectable day is the one set on
                // startDate below.
                datePicker.setMaxDate(System.currentTimeMillis());
                Calendar startDate = Calendar.getInstance();
                startDate.set(1950, 0, 1);
                datePicker.setMinDate(startDate.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // Handles taps on cells whose tag_first is a String, which the item click listener below
        // routes here. With storage permission it opens a picker limited to 4 minus the current
        // album size, so 3 photos leave room for 1.
        final AdapterView.OnItemClickListener addImageListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getTag(R.id.tag_first) instanceof String) {
                    rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            handlePermission(granted);
                        }

                        public void handlePermission(Boolean granted) {
                            if (granted) {
                                PictureSelectorHelper.openCountPicker(PersonalActivity.this, 4 - albumAdapter.getImages().size());
                            } else {
                                ToastUtils.showToast(PersonalActivity.this, R.string.picture_jurisdiction);
                            }
                        }
                    });
                }
            }
        };

        binding.gridAlbum.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                boolean consumed = false;
                // Only cells without a String tag, the ones that open PicsActivity on click, offer
                // deletion. Returning true for them keeps the long press from also firing the item
                // click.
                if (!(view.getTag(R.id.tag_first) instanceof String)) {
                    consumed = true;
                    new MaterialDialog.Builder(PersonalActivity.this)
                            .title("删除")
                            .content("确定删除图片？")
                            .positiveText("删除")
                            .negativeText("取消")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    // Deletes the URL at the pressed position; position is final
                                    // so this later callback can read it.
                                    presenter.deleteAlbumPhoto((String) albumAdapter.getImages().get(position));
                                }
                            })
                            .show();
                }
                return consumed;
            }
        });

        binding.gridAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getTag(R.id.tag_first) instanceof String) {
                    addImageListener.onItemClick(parent, view, position, id);
                } else {
                    Intent intent = new Intent(PersonalActivity.this, PicsActivity.class);
                    // Passes the full album URL list plus the tapped index to PicsActivity.
                    intent.putStringArrayListExtra("urls", userInfo.getArrayAlbumUrl());
                    intent.putExtra("position", position);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, 0);
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Code 188 uploads the picked list as the head photo and 383
        // uploads it as album photos; a null or empty list shows a toast.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 188://头像选择器
                    List<LocalMedia> path = PictureSelector.obtainMultipleResult(data);
                    if (path != null && path.size() > 0) {
                        presenter.uploadHeadPhoto(path);
                    } else {
                        ToastUtils.showToast(this, "获取图片失败");
                    }
                    break;
                case 383://相册选择器
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result != null && result.size() > 0) {
                        presenter.uploadAlbumPhotos(result);
                    } else {
                        ToastUtils.showToast(this, "获取图片失败");
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the shown profile, saves it to UserManager and refreshes with deep false, so the
     * album is not requested again.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        userInfoStore.setUserInfo(userInfo);
        refreshViews(false);
    }

    public void updateScore(String memberScore) {
        // Throws NumberFormatException if memberScore is not a number. The stored score keeps its
        // fraction but the label drops it, so "12.7" shows "12".
        userInfo.setMemberScore(Double.parseDouble(memberScore));
        userInfoStore.setUserInfo(userInfo);
        binding.tvScore.setText(((int) userInfo.getMemberScore()) + "");
    }
}
