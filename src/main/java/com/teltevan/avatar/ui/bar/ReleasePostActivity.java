/*
 * Composes a new post for a bar from a title, text, a set of picked local images and a target bar,
 * which can be switched through a dialog. The release action in the title bar validates the input
 * and hands everything to ReleasePostPresenter.submitPost. Picked images come back through
 * onActivityResult and fill a grid. In that grid, the add cell opens the picker after a storage
 * permission check, and the image cells open a full-screen preview. The target bar arrives in the
 * launching intent and is replaced when the dialog reports a choice through onBarClick.
 */
package com.teltevan.avatar.ui.bar;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.permissions.RxPermissions;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityReleasePostBinding;
import com.teltevan.avatar.dialog.FollowPostDialog;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.ui.autograph.adapter.LocalMediaGridAdapter;
import com.teltevan.avatar.ui.bar.adapter.BarListAdapter;
import com.teltevan.avatar.ui.bar.presenter.ReleasePostPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReleasePostActivity extends BaseActivity implements BarListAdapter.OnBarClickListener {


    private ActivityReleasePostBinding binding;
    private BarInfo barInfo;
    private LocalMediaGridAdapter mediaAdapter;
    /**
     * The grid adapter is built on this list, and the picker, preview and submit all read it;
     * onActivityResult replaces it and passes the new list to the adapter, so both keep pointing
     * at the same instance.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private RxPermissions permissions;
    private ReleasePostPresenter presenter;
    private UserInfo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_post);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle("发布帖子", R.string.text_release, R.color.color_black,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // barName holds the trimmed post title from etPostTitle, not the
                                // bar's name.
                                String barName = binding.etPostTitle.getText().toString().trim();
                                String content = binding.etPostContent.getText().toString().trim();
                                // A post needs a title and at least one of text or images; for
                                // example, a title with no text but two images passes.
                                if (barName.isEmpty()) {
                                    ToastUtils.showToast(context, "请输入帖子名称");
                                } else if (content.isEmpty() && selectedMedia.size() == 0) {
                                    ToastUtils.showToast(context, "帖子内容和图片必须选填一个");
                                } else {
                                    // The bar used is the one currently held in barInfo, which
                                    // onBarClick may have changed since launch.
                                    presenter.submitPost(user.getId(), barInfo.getId(), barName, content, selectedMedia);
                                }
                            }
                        });
        // The extra is read under the same "barInfo" key that start writes; a launch without it
        // throws when onDataReady reads the bar name.
        barInfo = getIntent().getParcelableExtra("barInfo");
        user = UserManager.getInstance(context).getUserInfo();
        permissions = new RxPermissions(this);
        // onDataReady and loadData run only after binding, barInfo, user and permissions are set,
        // since they read those fields.
        onDataReady();
        loadData();
    }

    @Override
    protected void initView() {
        presenter = new ReleasePostPresenter(this);
    }

    @Override
    protected void onDataReady() {
        mediaAdapter = new LocalMediaGridAdapter(context,
                selectedMedia,
                screenWidth,
                context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
                context.getResources().getDimensionPixelSize(R.dimen.gridview_padding),
                4);
        binding.gridView.setAdapter(mediaAdapter);
        binding.tvBarName.setText(barInfo.getBarName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with request code 381 are handled. The picked list replaces the
        // whole selection rather than adding to it, and an empty or missing list keeps the old
        // selection and shows an error toast.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 381:
                    //选择图片返回
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        selectedMedia = selectList;
                        mediaAdapter.setMedia(selectedMedia);
                        mediaAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(context, "获取图片失败");
                    }
                    break;
            }
    }

    @Override
    protected void loadData() {
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The cell tag tells the cells apart: a String tag marks the add cell, and any
                // other tag is taken as the image's position and must be an Integer for the cast
                // below.
                Object tag = v.getTag(R.id.tag_first);
                if (tag instanceof String) {   //添加图片
                    // Read-storage permission is requested on every tap of the add cell; a refusal
                    // only shows a toast.
                    permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    onPermissionResult(aBoolean);
                                }

                                public void onPermissionResult(Boolean granted) {
                                    if (granted) {
                                        PictureSelectorHelper.openLimitedPicker(ReleasePostActivity.this,
                                                selectedMedia,
                                                12);
                                    } else {
                                        ToastUtils.showToast(context, R.string.picture_jurisdiction);
                                    }
                                }
                            });
                } else {
                    //查看大图
                    int fp = (int) v.getTag(R.id.tag_first);
                    // A copy of the selection goes to ImagesObservable, while the bundle below
                    // carries selectedMedia itself cast to Serializable.
                    List<LocalMedia> lMedia = new ArrayList<>();
                    for (LocalMedia media : selectedMedia) {
                        lMedia.add(media);
                    }
                    ImagesObservable.getInstance().saveLocalMedia(lMedia);
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectList", (Serializable) selectedMedia);
                    bundle.putInt("position", fp);
                    // position picks the image the preview opens first, and hideAction is passed
                    // to the preview screen as true.
                    bundle.putBoolean("hideAction", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The preview fades in, and 0 gives this screen no exit animation.
                    overridePendingTransition(android.R.anim.fade_in, 0);
                }
            }
        });
        binding.layoutReleaseTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the user id and this activity as its bar-click listener, so
                // a choice made there arrives in onBarClick.
                FollowPostDialog dialog = FollowPostDialog.newInstance(context, user.getId(), ReleasePostActivity.this);
                // commitAllowingStateLoss adds the dialog even after the activity has saved its
                // state, instead of throwing.
                getSupportFragmentManager().beginTransaction().add(dialog, "followPostDialog").commitAllowingStateLoss();
            }
        });
    }

    /**
     * Launching through this method keeps the extra key in step with what onCreate reads.
     */
    public static void start(Context context, BarInfo barInfo) {
        Intent intent = new Intent(context, ReleasePostActivity.class);
        intent.putExtra("barInfo", barInfo);
        context.startActivity(intent);
    }

    @Override
    public void onBarClick(BarInfo barInfo) {
        // Only the submit target and its label change; the title, the text and the selected images
        // are kept.
        this.barInfo = barInfo;
        binding.tvBarName.setText(barInfo.getBarName());
    }
}
