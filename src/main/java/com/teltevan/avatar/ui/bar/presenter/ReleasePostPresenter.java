/*
 * Sends the new-post request from the post editor and loads one page of bars for a user, using the
 * inherited params map and the ServiceFactory, ResultTransformer and LoadingObserver chain. Posts
 * with pictures go through ImageUploader first and are then sent with the uploaded image URLs
 * inside the JSON content. The two constructors fill different fields, so submitPost depends on
 * the ReleasePostActivity constructor and loadBars on the BarListView one.
 */
package com.teltevan.avatar.ui.bar.presenter;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.bar.ReleasePostActivity;
import com.teltevan.avatar.util.ImageUploader;

import java.util.ArrayList;
import java.util.List;

public class ReleasePostPresenter extends BasePresenter {

    /**
     * Set only by the first constructor; submitPost hands it to ImageUploader and uses it to set
     * RESULT_OK and finish.
     */
    private ReleasePostActivity activity;
    /**
     * Set only by the second constructor and called only from loadBars' callbacks.
     */
    private BarListView view;

    public ReleasePostPresenter(ReleasePostActivity context) {
        super(context);
        activity = context;
    }

    public ReleasePostPresenter(Context context, BarListView view) {
        super(context);
        this.view = view;
    }

    /**
     * userId comes from the caller, not from a session. pictures must not be null; an empty list
     * sends the post straight away with only the text in the JSON content. On success the activity
     * sets RESULT_OK before it finishes, so the screen that started it can tell a post was made.
     */
    public void submitPost(final int userId, final int barId, final String postTitle,
                           final String content, List<LocalMedia> pictures) {
        if (pictures.size() <= 0) {
            PostContent postContent = new PostContent();
            postContent.setContent(content);

            params.put("userId", userId);
            params.put("barId", barId);
            params.put("postTitle", postTitle);
            params.put("content", JsonHelper.toJson(postContent));

            ServiceFactory.createService().releasePost(params)
                    .compose(ResultTransformer.<String>resultTransformer())
                    .subscribe(new LoadingObserver<String>(context, R.string.dialog_message_submit) {
                        @Override
                        protected void onSuccess(String s) {
                            ToastUtils.showToast(context, "发帖成功");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }

                        @Override
                        protected void onErrorMessage(String message) {
                            ToastUtils.showToast(context, message);
                        }
                    });
        } else {
            // 上传图片后发帖
            ImageUploader.getInstance(activity)
                    .upload(pictures, ImageUploader.UploadMode.COMPRESS_PATH, new ImageUploader.UploadCallback() {
                        // The uploader's dialog stays open during the request, which is why its
                        // observer gets false, and is dismissed on both outcomes; on success this
                        // happens after setResult and before finish.
                        @Override
                        public void onUploaded(final MaterialDialog dialog, List<QnPathData> qnPathDataList) {
                            // This makes one ImageInfo per upload, in the returned order, with the
                            // image host put before each returned path.
                            List<ImageInfo> images = new ArrayList<>();
                            for (QnPathData qnPathData : qnPathDataList) {
                                ImageInfo imageInfo = new ImageInfo();
                                // For an image host H and a returned path p the URL is H
                                // immediately followed by p.
                                imageInfo.setUrl(ServiceFactory.getImageHost() + qnPathData.getPath());
                                imageInfo.setWidth(qnPathData.getWidth());
                                imageInfo.setHeight(qnPathData.getHeight());
                                images.add(imageInfo);
                            }
                            PostContent postContent = new PostContent();
                            postContent.setContent(content);
                            postContent.setImageInfoList(images);

                            params.put("userId", userId);
                            params.put("barId", barId);
                            params.put("postTitle", postTitle);
                            params.put("content", JsonHelper.toJson(postContent));

                            ServiceFactory.createService().releasePost(params)
                                    .compose(ResultTransformer.<String>resultTransformer())
                                    .subscribe(new LoadingObserver<String>(context, false) {
                                        @Override
                                        protected void onSuccess(String s) {
                                            ToastUtils.showToast(context, "发帖成功");
                                            activity.setResult(Activity.RESULT_OK);
                                            dialog.dismiss();
                                            activity.finish();
                                        }

                                        @Override
                                        protected void onErrorMessage(String message) {
                                            dialog.dismiss();
                                            ToastUtils.showToast(context, message);
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Requests one page from getFollowBarList for userId; only the list inside the PageModel
     * reaches onBarsLoaded, and a failure shows a toast and calls onLoadFailed.
     */
    public void loadBars(int userId, int page, int pageSize) {
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getFollowBarList(params)
                .compose(ResultTransformer.<PageModel<List<BarInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<BarInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<BarInfo>> pageModel) {
                        view.onBarsLoaded(pageModel.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        view.onLoadFailed();
                    }
                });
    }

    /**
     * Implemented by whoever uses the second constructor, to receive loadBars results.
     */
    public interface BarListView {
        void onBarsLoaded(List<BarInfo> list);

        void onLoadFailed();
    }
}
