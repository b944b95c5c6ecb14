package com.teltevan.avatar.ui.emot;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.teltevan.avatar.databinding.IncludeReleaseEmotBinding;
import com.teltevan.avatar.databinding.ReleaseEmotBinding;
import com.teltevan.avatar.model.emot.EmotType;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.emot.presenter.ReleaseEmotPresenter;
import com.teltevan.avatar.ui.head.adapter.ImageGridAdapter2;
import com.teltevan.avatar.util.KeyboardUtils;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;
import com.teltevan.avatar.util.VibrateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Publishes an emot, written after ReleaseHeadActivity: a title, one type and the pictures that
 * arrive as Serializable "selectList" (List of LocalMedia, compressed by the picker), or, without
 * that extra, are picked first through PictureSelectorHelper.openGifPicker (request 382).
 */
public class ReleaseEmotActivity extends BaseActivity implements ItemDragCallback.OnDragListener, ImageGridAdapter2.OnAddClickListener {

    private ImageGridAdapter2 adapter;
    private HeaderAdapter photoAdapter;
    private IncludeReleaseEmotBinding includeBinding;
    private ReleaseEmotBinding binding;

    private TextView loadErrorView;
    private ItemTouchHelper itemTouchHelper;
    private ReleaseEmotPresenter presenter;
    private UserManager userManager;

    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private Map<String, Object> draftParams;
    private int selectedTypeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_emot);
        userManager = UserManager.getInstance(context);
        TitleBarHelper.with(this, binding.getRoot()).setTitle(R.string.title_release_emot, R.string.text_release, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManager.checkLogin()) {
                    // A failed publish keeps its params; the next submit resends them while the
                    // title, type and pictures are unchanged.
                    if (draftParams != null && includeBinding.etTitle.getText().toString().equals(draftParams.get("title"))) {
                        presenter.publishEmot(draftParams);
                    } else if (includeBinding == null) {
                        ToastUtils.showToast(context, "请重新加载后提交");
                    } else {
                        KeyboardUtils.hideSoftInput(context, includeBinding.etTitle);
                        if (includeBinding.etTitle.getText().toString().trim().isEmpty()) {
                            ToastUtils.showToast(context, "请输入标题");
                        } else if (selectedTypeId == -1) {
                            ToastUtils.showToast(context, "请选择分类");
                        } else if (selectedMedia.size() < 1) {
                            ToastUtils.showToast(context, "请选择图片");
                        } else {
                            presenter.publishEmot(userManager.getUserId(), selectedTypeId, includeBinding.etTitle.getText().toString(), selectedMedia);
                        }
                    }
                }
            }
        });
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        presenter = new ReleaseEmotPresenter(this);
    }

    @Override
    protected void onDataReady() {
        loadErrorView = (TextView) findViewById(R.id.tvWifiOff);
        loadErrorView.setText("加载分类失败，点击刷新");
        loadErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadTypes();
            }
        });
        binding.pictureRecycler.setLayoutManager(new MyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        binding.pictureRecycler.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.gridview_padding_middle), true, true, false));
        List<LocalMedia> picked = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        if (picked != null) {
            selectedMedia = picked;
        }
        adapter = new ImageGridAdapter2(this, selectedMedia, this);
        presenter.loadTypes();
        // The grid has no add tile while it is empty, so a start without pictures opens the picker.
        if (picked == null) {
            onAddClick(selectedMedia);
        }
    }

    @Override
    protected void loadData() {
        binding.pictureRecycler.addOnItemTouchListener(new ItemLongPressListener(binding.pictureRecycler, false) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // Neither the header form (0) nor the add tile (size + 1) may be dragged.
                if (itemTouchHelper != null && viewHolder.getLayoutPosition() != selectedMedia.size() + 1 && viewHolder.getLayoutPosition() != 0) {
                    itemTouchHelper.startDrag(viewHolder);
                    VibrateUtil.vibrate(ReleaseEmotActivity.this, 70L);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    public void showEmotTypes(List<EmotType> types) {
        binding.pictureRecycler.setVisibility(View.VISIBLE);
        loadErrorView.setVisibility(View.GONE);
        includeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_release_emot, null, false);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ScreenUtils.dip2px(context, 12);
        for (EmotType type : types) {
            // The browser's local tabs (-1 hottest, -2 newest) are no types to publish under.
            if (type.getId() < 0) {
                continue;
            }
            RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.view_radiobutton, null);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(type.getTypeName());
            radioButton.setTag(R.id.tag_first, type.getId());
            includeBinding.rgTypes.addView(radioButton);
        }
        includeBinding.rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                selectedTypeId = (int) radioButton.getTag(R.id.tag_first);
                draftParams = null;
            }
        });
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

    public void onPublishFailed(Map<String, Object> params) {
        this.draftParams = params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 382) {
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            if (temp != null && temp.size() > 0) {
                selectedMedia = temp;
                draftParams = null;
                adapter.setMediaList(selectedMedia);
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showToast(context, "获取图片失败");
            }
        }
    }

    @Override
    public void onRetry() {
        draftParams = null;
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
        showMaterialDialog(R.string.dialog_title, R.string.dialog_message_exit_edit, R.string.dialog_button_exit, R.string.dialog_button_edit, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                if (which == DialogAction.POSITIVE) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onAddClick(final List<LocalMedia> mediaList) {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    PictureSelectorHelper.openGifPicker(ReleaseEmotActivity.this, mediaList);
                } else {
                    ToastUtils.showToast(context, R.string.picture_jurisdiction);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
