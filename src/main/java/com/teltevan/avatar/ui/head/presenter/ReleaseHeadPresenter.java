/*
 * Handles the publish-avatar screen. publishAvatar uploads the chosen images with ImageUploader,
 * joins the returned paths into one comma-separated URL string, and posts it with the form fields
 * to addAvatar. If that post fails, the built map goes to the view as a draft, and
 * submitAvatarData posts a given map to the same endpoint without uploading. loadLabels serves
 * types and labels from AvatarCache when both are stored, and otherwise fetches them with action
 * "all" and stores them.
 */
package com.teltevan.avatar.ui.head.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.data.AvatarCache;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.model.avatar.AvatarLabel;
import com.teltevan.avatar.model.avatar.AvatarType;
import com.teltevan.avatar.model.avatar.AvatarTypeAndLabel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.head.ReleaseHeadActivity;
import com.teltevan.avatar.util.ImageUploader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseHeadPresenter extends BasePresenter {

    private ReleaseHeadActivity view;
    private AvatarCache cache;

    public ReleaseHeadPresenter(ReleaseHeadActivity view) {
        super(view);
        this.view = view;
        cache = AvatarCache.getInstance(context);
    }

    public void publishAvatar(final int userId, final int typeId, final String title, final String labelNames, List<LocalMedia> localMediaList) {
        ImageUploader
                .getInstance(view)
                .upload(localMediaList, ImageUploader.UploadMode.CUT_PATH, new ImageUploader.UploadCallback() {
                    @Override
                    public void onUploaded(final MaterialDialog dialog, List<QnPathData> qnPathList) {
                        StringBuilder avatarUrls = new StringBuilder();
                        // Each path gets the image host prefix and a trailing comma; e.g. paths
                        // a.jpg and b.jpg give host + a.jpg, host + b.jpg and a final comma before
                        // trimming.
                        for (QnPathData qnPathData : qnPathList) {
                            avatarUrls.append(ServiceFactory.getImageHost() + qnPathData.getPath());
                            avatarUrls.append(",");
                        }
                        // A fresh map replaces the shared params so keys such as action from
                        // loadLabels are not sent with this post.
                        params = new HashMap<>();
                        params.put("userId", userId);
                        params.put("typeId", typeId);
                        params.put("title", title);
                        params.put("labelNames", labelNames);
                        // Drops the final comma; this needs at least one path, since an empty list
                        // makes the end index -1 and substring throws.
                        params.put("avatarUrls", avatarUrls.substring(0, avatarUrls.length() - 1));
                        params.put("stateType", 1);

                        ServiceFactory.createService().addAvatar(params)
                                .compose(ResultTransformer.resultTransformer())
                                .subscribe(new LoadingObserver<String>(view, false) {
                                    @Override
                                    protected void onSuccess(String data) {
                                        ToastUtils.showToast(ReleaseHeadPresenter.this.context, "发布成功");
                                        // The uploader's dialog is dismissed on both success and
                                        // failure.
                                        dialog.dismiss();
                                        view.finish();
                                    }

                                    @Override
                                    protected void onErrorMessage(String errorMessage) {
                                        // Hands the built map to the view; submitAvatarData takes
                                        // such a map and posts it to addAvatar without a new
                                        // upload.
                                        view.setDraftParams(params);
                                        dialog.dismiss();
                                        ToastUtils.showToast(view, errorMessage);
                                    }
                                });
                    }
                });
    }

    /**
     * Unlike publishAvatar, this does no upload and uses the observer's own loading dialog with
     * the submit message.
     */
    public void submitAvatarData(Map<String, Object> params) {
        ServiceFactory.createService().addAvatar(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(view, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showToast(ReleaseHeadPresenter.this.context, "发布成功");
                        view.finish();
                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(view, errorMessage);
                    }
                });
    }

    public void loadLabels() {
        AvatarTypeAndLabel cached = getCachedTypesAndLabels();
        // A cache hit shows the data and returns without a request.
        if (cached != null) {
            view.showTypeAndLabel(cached);
            return;
        }

        // action "all" stays in the shared params for later calls, except publishAvatar, which
        // builds a new map.
        params.put("action", "all");
        ServiceFactory.createService().getAvatarTypeAndLabel(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<AvatarTypeAndLabel>(view, true) {
                    @Override
                    protected void onSuccess(AvatarTypeAndLabel data) {
                        // Shows the data before caching it.
                        view.showTypeAndLabel(data);
                        cacheTypesAndLabels(data);
                    }

                    @Override
                    protected void onErrorMessage(String errorMessage) {
                        ToastUtils.showToast(ReleaseHeadPresenter.this.context, "加载标签失败");
                        view.showLoadError();
                    }
                });
    }

    /**
     * Builds a combined object only when both lists are cached; if either is null it returns null
     * and loadLabels goes to the network.
     */
    private AvatarTypeAndLabel getCachedTypesAndLabels() {
        AvatarTypeAndLabel result = null;

        List<AvatarType> typeList = cache.getAvatarTypes();
        List<AvatarLabel> labelList = cache.getAvatarLabels();
        if (typeList != null && labelList != null) {
            result = new AvatarTypeAndLabel();
            result.setAvatarLabelList(labelList);
            result.setAvatarTypeList(typeList);
        }

        return result;
    }

    /**
     * Stores both lists, which lets getCachedTypesAndLabels return a result on the next call.
     */
    private void cacheTypesAndLabels(AvatarTypeAndLabel data) {
        cache.setAvatarTypes(data.getAvatarTypeList());
        cache.setAvatarLabels(data.getAvatarLabelList());
    }
}
