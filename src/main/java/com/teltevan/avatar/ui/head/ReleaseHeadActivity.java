/*
 * Publishing screen for a set of avatar images. The grid starts from the images passed as the
 * "selectList" extra; once the presenter delivers types and labels, it gains a header with the
 * description field, a single-choice type group and at most three label checkboxes. The title
 * bar's submit handler either validates the form and calls presenter.publishAvatar or resends the
 * stored draftParams through submitAvatarData. draftParams arrives through setDraftParams and is
 * cleared by any change to labels, type or images, and by onRetry. Leaving by the back key or the
 * title bar first asks for confirmation, and adding images requests storage permission and then
 * opens the picker, whose result replaces the grid's list.
 */
package com.teltevan.avatar.ui.head;

import io.reactivex.Observer;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.MyGridLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.touch.ItemDragCallback;
import com.teltevan.avatar.common.touch.ItemLongPressListener;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.IncludeReleaseHeadBinding;
import com.teltevan.avatar.databinding.ReleaseHeadBinding;
import com.teltevan.avatar.model.avatar.AvatarLabel;
import com.teltevan.avatar.model.avatar.AvatarType;
import com.teltevan.avatar.model.avatar.AvatarTypeAndLabel;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.head.adapter.ImageGridAdapter2;
import com.teltevan.avatar.ui.head.presenter.ReleaseHeadPresenter;
import com.teltevan.avatar.util.KeyboardUtils;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;
import com.teltevan.avatar.util.VibrateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReleaseHeadActivity extends BaseActivity implements ItemDragCallback.OnDragListener, ImageGridAdapter2.OnAddClickListener {

    private ImageGridAdapter2 adapter;
    private HeaderAdapter photoAdapter;
    private IncludeReleaseHeadBinding includeBinding;
    private ReleaseHeadBinding binding;

    private TextView loadErrorView;
    private ItemTouchHelper itemTouchHelper;
    private ReleaseHeadPresenter presenter;

    private UserManager userManager;

    /**
     * Images to publish: replaced wholesale by the intent extra and by each picker result, and
     * shared with the grid adapter.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Parameters of an earlier submission; null means the next submit rebuilds the request from
     * the form.
     */
    private Map<String, Object> draftParams;
    /**
     * Texts of the checked label boxes, kept in check order and never more than three.
     */
    private List<String> selectedLabels = new ArrayList<>();
    /**
     * Id of the checked type radio button, read from its tag; -1 means no type has been chosen
     * yet.
     */
    private int selectedTypeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_head);
        TitleBarHelper.with(this, binding.getRoot()).setTitle(R.string.title_release_head, R.string.text_release, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button discards the form and exits; any other button only closes
                // the dialog.
                showMaterialDialog(R.string.dialog_title, R.string.dialog_message_exit_edit, R.string.dialog_button_exit, R.string.dialog_button_edit, new MaterialDialog.SingleButtonCallback() {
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
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                if (userManager.checkLogin()) {
                    // Once the presenter has stored draftParams, submit resends those params as
                    // they are and skips the form checks below, while the form is unchanged.
                    if (draftParams != null && includeBinding.etDescription.getText().toString().equals(draftParams.get("title"))) {
                        presenter.submitAvatarData(draftParams);
                    } else if(includeBinding == null) {
                        ToastUtils.showToast(context, "请重新加载后提交");
                    } else {
                        KeyboardUtils.hideSoftInput(context, includeBinding.etDescription);
                        // The checks run in order and stop at the first failure: a non-blank
                        // description, then a chosen type, then at least six images (five images
                        // are refused).
                        if (includeBinding.etDescription.getText().toString().trim().isEmpty()) {
                            ToastUtils.showToast(context, "请输入描述");
                        } else if (selectedTypeId == -1) {
                            ToastUtils.showToast(context, "请选择分类");
                        } else if (selectedMedia.size() < 6) {
                            ToastUtils.showToast(context, "发布头像必须6张以上");
                        } else {
                            // Labels are sent as one comma-separated string: ["a","b"] builds
                            // "a,b," and the trailing comma is cut off to give "a,b"; no labels
                            // give an empty string.
                            String labels = "";
                            if (selectedLabels.size() > 0) {
                                StringBuilder labelBuilder = new StringBuilder();
                                for (String iterator : selectedLabels) {
                                    labelBuilder.append(iterator);
                                    labelBuilder.append(",");
                                }
                                labels = labelBuilder.substring(0,labelBuilder.length() - 1);
                            }
                            // Sends the current user id, the type id taken from the radio button
                            // tag, the description text, the joined labels and the selected media.
                            presenter.publishAvatar(userManager.getUserId(), selectedTypeId, includeBinding.etDescription.getText().toString(), labels, selectedMedia);
                        }
                    }
                }
            }
        });
        // The submit listener reads userManager only when it is clicked, so assigning it here,
        // after the listener is created, is enough.
        userManager = UserManager.getInstance(context);
        // onDataReady has to precede loadData, because it fills selectedMedia from the intent, and
        // the long-press handler reads that list.
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        presenter = new ReleaseHeadPresenter(this);
    }

    @Override
    protected void onDataReady() {
        // The shared retry view doubles as the label-load error message; tapping it requests the
        // types and labels again.
        loadErrorView = (TextView) findViewById(R.id.tvWifiOff);
        loadErrorView.setText("加载分类失败，点击刷新");
        loadErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadLabels();
            }
        });
        // A four-column grid, with a spacing decoration built for the same four columns.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        binding.pictureRecycler.setLayoutManager(layoutManager);
        binding.pictureRecycler.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.gridview_padding_middle), true, true, false));

        // The adapter is created here but not attached; it reaches the RecyclerView only in
        // showTypeAndLabel, so the grid shows nothing until the labels load.
        selectedMedia = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        adapter = new ImageGridAdapter2(this, selectedMedia, this);
        presenter.loadLabels();
    }

    @Override
    protected void loadData() {
        binding.pictureRecycler.addOnItemTouchListener(new ItemLongPressListener(binding.pictureRecycler, false) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // Dragging is refused at position 0, which holds the header view, and at position
                // selectedMedia.size() + 1, the row after the last image. Any other row starts a
                // drag through itemTouchHelper and calls VibrateUtil with 70L.
                if (viewHolder.getLayoutPosition() != selectedMedia.size() + 1 && viewHolder.getLayoutPosition() != 0) {
                    itemTouchHelper.startDrag(viewHolder);
                    VibrateUtil.vibrate(ReleaseHeadActivity.this, 70L);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    public void showTypeAndLabel(AvatarTypeAndLabel typeAndLabel) {
        binding.pictureRecycler.setVisibility(View.VISIBLE);
        loadErrorView.setVisibility(View.GONE);
        // The header is inflated afresh on every successful label load, and without a parent,
        // because the HeaderAdapter places it.
        includeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_release_head, null, false);
        List<AvatarType> typeList = typeAndLabel.getAvatarTypeList();
        List<AvatarLabel> labelList = typeAndLabel.getAvatarLabelList();

        // One LayoutParams object is shared by all the type buttons, and each pass sets the same
        // 12dp right margin; the label boxes below do the same with their own object.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        for (AvatarType type : typeList) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.view_radiobutton, null);
            layoutParams.rightMargin = ScreenUtils.dip2px(context, 12);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(type.getTypeName());
            // The type id is stored in the tag, so the group listener can read it back from the
            // checked button.
            radioButton.setTag(R.id.tag_first, type.getId());
            includeBinding.rgTypes.addView(radioButton);
        }

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (AvatarLabel label : labelList) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.view_checkbox, null);
            layoutParams2.rightMargin = ScreenUtils.dip2px(context, 12);
            checkBox.setLayoutParams(layoutParams2);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Any label change drops the stored draft, so the next submit goes through the
                    // full form checks again.
                    draftParams = null;
                    if (isChecked) {
                        // A fourth check is undone at once: setChecked(false) re-enters this
                        // listener through the removal branch, and then the toast is shown.
                        if (selectedLabels.size() < 3) {
                            selectedLabels.add(compoundButton.getText().toString());
                        } else {
                            compoundButton.setChecked(false);
                            ToastUtils.showToast(context, "最多选择三个标签");
                        }
                    } else {
                        selectedLabels.remove(compoundButton.getText().toString());
                    }
                }
            });
            checkBox.setText(label.getLabelName());
            checkBox.setTag(R.id.tag_first, label.getId());
            includeBinding.layoutLabels.addView(checkBox);
        }

        includeBinding.rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // Reads the id stored in the checked button's tag and drops the draft, because a
                // different type changes the request.
                selectedTypeId = (int) radioButton.getTag(R.id.tag_first);
                draftParams = null;
            }
        });

        // The header sits in front of the image rows. The inner adapter gets a reference to the
        // wrapper, and the drag callback below works on the inner adapter.
        photoAdapter = new HeaderAdapter(adapter);
        photoAdapter.addHeaderView(includeBinding.getRoot());
        adapter.setAdapter(photoAdapter);
        binding.pictureRecycler.setAdapter(photoAdapter);
        itemTouchHelper = new ItemTouchHelper(new ItemDragCallback(adapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(binding.pictureRecycler);
    }

    public void showLoadError() {
        binding.pictureRecycler.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the parameters that the submit handler resends while the description still equals
     * their "title" entry.
     */
    public void setDraftParams(Map<String, Object> params) {
        this.draftParams = params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Request code 380 carries the picker selection; an
        // empty or missing selection keeps the current images and shows a toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 380:
                    List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
                    if (temp != null && temp.size() > 0) {
                        // The new list replaces the old one outright, the draft is dropped, and
                        // the wrapping adapter is refreshed as a whole.
                        selectedMedia = temp;
                        draftParams = null;
                        adapter.setMediaList(selectedMedia);
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(context, "获取图片失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRetry() {
        // Clears the draft, so the following submit rebuilds the request from the form and
        // publishes it instead of resending.
        draftParams = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is intercepted. Returning true consumes it, so the
        // activity closes only through the dialog's positive button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showMaterialDialog(R.string.dialog_title, R.string.dialog_message_exit_edit, R.string.dialog_button_exit, R.string.dialog_button_edit, new MaterialDialog.SingleButtonCallback() {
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

    @Override
    public void onAddClick(final List<LocalMedia> mediaList) {
        // RxPermissions emits true only if both storage permissions are granted; in that case the
        // multi picker opens with the grid's current list, and otherwise a toast is shown.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureSelectorHelper.openMultiPicker(ReleaseHeadActivity.this, mediaList);
                } else {
                    ToastUtils.showToast(context, R.string.picture_jurisdiction);
                }
            }

            // Errors from the permission request are ignored, so the screen stays as it was.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
