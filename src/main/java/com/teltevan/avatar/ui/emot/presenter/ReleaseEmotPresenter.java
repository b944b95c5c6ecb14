/*
 * Publishes a new emot and loads the type choices for ReleaseEmotActivity. The list-based
 * publishEmot uploads the chosen local images through ImageUploader, builds a new request map from
 * the returned paths inside the upload callback and sends it to addEmot. On failure it hands that
 * map to the activity through onPublishFailed. The Map overload sends a map with the same keys
 * without uploading anything. loadTypes reads and fills the EmotTypeCache that EmotTypePresenter
 * also uses.
 */
package com.teltevan.avatar.ui.emot.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.data.EmotTypeCache;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.model.emot.EmotType;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.emot.ReleaseEmotActivity;
import com.teltevan.avatar.util.ImageUploader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseEmotPresenter extends BasePresenter {

    private ReleaseEmotActivity activity;

    private EmotTypeCache emotTypeCache;

    public ReleaseEmotPresenter(ReleaseEmotActivity activity) {
        super(activity);
        this.activity = activity;
        emotTypeCache = EmotTypeCache.getInstance(context);
    }

    /**
     * Images are uploaded in COMPRESS_PATH mode. The callback receives the uploader's dialog, and
     * it is dismissed after addEmot either succeeds or fails.
     */
    public void publishEmot(int userId, int typeId, String name, List<LocalMedia> localMedias) {
        ImageUploader.getInstance(activity).upload(localMedias, ImageUploader.UploadMode.COMPRESS_PATH, new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(final MaterialDialog dialog, List<QnPathData> pathDatas) {
                // comma-separated list of the uploaded image urls
                StringBuilder sb = new StringBuilder();
                // Each url is the image host plus the uploaded path followed by a comma. For
                // example, host H with paths p1 and p2 gives "Hp1,Hp2," before the final comma is
                // trimmed.
                for (QnPathData data:pathDatas) {
                    sb.append(ServiceFactory.getImageHost() + data.getPath());
                    sb.append(",");
                }
                // A fresh map replaces the shared one, so no earlier key reaches this request, and
                // the map given to onPublishFailed holds only this publish.
                params = new HashMap<>();
                params.put("userId", userId);
                params.put("typeId",typeId);
                params.put("title", name);
                // This needs at least one uploaded path: with none, sb is empty and substring(0,
                // -1) throws StringIndexOutOfBoundsException.
                params.put("imgUrls", sb.substring(0,sb.length()-1));
                // The width and height keys are sent only for a single image; with two or more
                // images neither key is sent.
                if (pathDatas.size() == 1) {
                    params.put("width", pathDatas.get(0).getWidth());
                    params.put("height", pathDatas.get(0).getHeight());
                }
                ServiceFactory.createService().addEmot(params)
                        .compose(ResultTransformer.resultTransformer())
                        .subscribe(new LoadingObserver<String>(activity, false) {

                            @Override
                            protected void onSuccess(String emotId) {
                                onPublishSuccess(emotId);
                            }

                            protected void onPublishSuccess(String emotId) {
            ToastUtils.showToast(context, "发布成功");
                                dialog.dismiss();
                                activity.finish();
                            }

                            @Override
                            protected void onErrorMessage(String message) {
                                // The built map goes back to the activity before the dialog is
                                // closed and the message is shown.
                                activity.onPublishFailed(params);
                                dialog.dismiss();
                                ToastUtils.showToast(activity, message);
                            }
                        });
            }
        });
    }

    /**
     * There is no upload dialog on this path, so only the observer's own submit-message loading is
     * used and success simply finishes the activity.
     */
    public void publishEmot(Map<String, Object> params) {
        ServiceFactory.createService().addEmot(params)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<String>(activity, R.string.dialog_message_submit) {

                    @Override
                    protected void onSuccess(String emotId) {
                        onPublishSuccess(emotId);
                    }

                    protected void onPublishSuccess(String emotId) {
            ToastUtils.showToast(context, "发布成功");
                        activity.finish();
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(activity, message);
                    }
                });
    }

    /**
     * Uses the same null test as EmotTypePresenter, but shows the fetched types before caching
     * them. A failed fetch leaves the cache empty, so the next call requests the types again.
     */
    public void loadTypes() {
        List<EmotType> emotTypes = emotTypeCache.getTypes();
        if (emotTypes != null) {
            activity.showEmotTypes(emotTypes);
        } else {
            ServiceFactory.createService().getEmotType(params)
                    .compose(ResultTransformer.resultTransformer())
                    .subscribe(new LoadingObserver<List<EmotType>>(activity, true) {
                        @Override
                        protected void onSuccess(List<EmotType> emotTypes) {
                            activity.showEmotTypes(emotTypes);
                            emotTypeCache.setTypes(emotTypes);
                        }

                        @Override
                        protected void onErrorMessage(String message) {
            ToastUtils.showToast(context, "加载标签失败");
                            activity.showLoadError();
                        }
                    });
        }
    }
}
