package com.teltevan.avatar.ui.autograph.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.model.autograph.AutographType;
import com.teltevan.avatar.ui.autograph.ReleaseAutographActivity;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.util.ImageUploader;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the type choices and publishes a new autograph, uploading its pictures first.
 */
public class ReleaseAutographPresenter extends BasePresenter {

    private ReleaseAutographActivity activity;

    public ReleaseAutographPresenter(ReleaseAutographActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loadTypes() {
        ServiceFactory.createService().getAutographType(new HashMap<String, Object>())
                .compose(ResultTransformer.<List<AutographType>>resultTransformer())
                .subscribe(new LoadingObserver<List<AutographType>>(context, true) {
                    @Override
                    protected void onSuccess(List<AutographType> data) {
                        activity.showTypes(data);
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, "加载标签失败");
                        activity.showError();
                    }
                });
    }

    /**
     * content1 is null for a single autograph. With pictures, they are uploaded first and their
     * URLs sent comma-separated, with the first picture's size.
     */
    public void publishAutograph(final int typeId, final String content, final String content1, List<LocalMedia> media) {
        params = new HashMap<>();
        params.put("userId", UserManager.getInstance(context).getUserId());
        params.put("typeId", typeId);
        params.put("content", content);
        if (content1 != null) {
            params.put("content1", content1);
        }
        if (media.isEmpty()) {
            publish(null);
            return;
        }
        ImageUploader.getInstance(context).upload(media, ImageUploader.UploadMode.COMPRESS_PATH,
                new ImageUploader.UploadCallback() {
                    @Override
                    public void onUploaded(MaterialDialog dialog, List<QnPathData> list) {
                        StringBuilder imgUrls = new StringBuilder();
                        for (QnPathData data : list) {
                            imgUrls.append(imgUrls.length() > 0 ? "," : "").append(ServiceFactory.getImageHost()).append(data.getPath());
                        }
                        params.put("imgUrls", imgUrls.toString());
                        params.put("width", list.get(0).getWidth());
                        params.put("height", list.get(0).getHeight());
                        publish(dialog);
                    }
                });
    }

    private void publish(final MaterialDialog uploadDialog) {
        ServiceFactory.createService().addAutograph(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, uploadDialog == null) {
                    @Override
                    protected void onSuccess(String data) {
                        dismiss();
                        ToastUtils.showToast(context, "发布成功");
                        activity.finish();
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        // The screen stays open with the input kept.
                        dismiss();
                        ToastUtils.showToast(context, msg);
                    }

                    private void dismiss() {
                        if (uploadDialog != null) {
                            uploadDialog.dismiss();
                        }
                    }
                });
    }
}
