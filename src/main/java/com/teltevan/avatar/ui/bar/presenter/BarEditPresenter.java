/*
 * Creates or edits a bar from a form, uploading a new icon image first when the given path names
 * an existing file. Both createBar and updateBar then fill the inherited params map, send it
 * through the service, close the activity on success and toast the server's message on failure.
 * The iconUrl field links the calls. It is set after each upload and reused when a later call has
 * no local file, so an icon uploaded once on this presenter can be sent again without another
 * upload.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.ui.bar.CreateBarActivity;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.util.ImageUploader;

import java.io.File;
import java.util.List;

/**
 * Presenter bound to one CreateBarActivity. The activity is passed to the base constructor and
 * kept so it can be finished once a request succeeds.
 */
public class BarEditPresenter extends BasePresenter {

    private CreateBarActivity view;

    /**
     * Full address of the last uploaded icon, built from the image host and the first returned
     * upload path. It stays null until an upload completes on this presenter.
     */
    private String iconUrl;

    public BarEditPresenter(CreateBarActivity view) {
        super(view);
        this.view = view;
    }

    /**
     * There are three outcomes. If iconPath names an existing file, it is uploaded and the bar is
     * created with the new URL. Otherwise an iconUrl left by an earlier upload is reused. With
     * neither, a toast asks the user to set the icon again and no request is sent.
     */
    public void createBar(final int userId, final String barName, final String qqGroup,
                          final String barDesc, String iconPath) {
        if (new File(iconPath).exists()) {
            // The uploader hands its dialog to onUploaded. The request's observer here is built
            // with false rather than a message, so both callbacks below dismiss that dialog
            // themselves.
            ImageUploader.getInstance(view).uploadImage(iconPath, new ImageUploader.UploadCallback() {
                @Override
                public void onUploaded(final MaterialDialog dialog, List<QnPathData> qnPathDataList) {
                    params.put("userId", userId);
                    params.put("barName", barName);
                    params.put("QQGroup", qqGroup);
                    params.put("barDesc", barDesc);
                    // Only the first upload result is used, since a single icon file is uploaded.
                    // The URL is a plain concatenation of getImageHost() and getPath(), with no
                    // separator added.
                    iconUrl = ServiceFactory.getImageHost() + qnPathDataList.get(0).getPath();
                    params.put("iconUrl", iconUrl);

                    ServiceFactory.createService().createBar(params)
                            .compose(ResultTransformer.resultTransformer())
                            .subscribe(new LoadingObserver(context, false) {
                                @Override
                                protected void onSuccess(Object result) {
                                    // The result is cast to String and forwarded, but the returned
                                    // text is not shown; only a fixed success toast is.
                                    onCreateSuccess((String) result);
                                }

                                protected void onCreateSuccess(String info){
                                    ToastUtils.showToast(context,"创建成功");
                                    dialog.dismiss();
                                    view.finish();
                                }

                                @Override
                                protected void onErrorMessage(String message) {
                                    dialog.dismiss();
                                    ToastUtils.showToast(context, message);
                                }
                            });
                }
            });
        } else if(iconUrl != null) {
                // Reached when no local file exists but an earlier upload on this presenter left
                // iconUrl set, so the same icon address is sent without uploading again.
                params.put("userId", userId);
                params.put("barName", barName);
                params.put("QQGroup", qqGroup);
                params.put("barDesc", barDesc);
                params.put("iconUrl", iconUrl);

                ServiceFactory.createService().createBar(params)
                        .compose(ResultTransformer.resultTransformer())
                        .subscribe(new LoadingObserver(context, R.string.dialog_message_submit) {
                            @Override
                            protected void onSuccess(Object result) {
                                onCreateSuccess((String) result);
                            }

                            protected void onCreateSuccess(String info){
                                ToastUtils.showToast(context,"创建成功");
                                view.finish();
                            }

                            @Override
                            protected void onErrorMessage(String message) {
                                ToastUtils.showToast(context, message);
                            }
                        });
        } else {
            // Neither a file nor a remembered URL exists, so only this toast is shown and nothing
            // is sent.
            ToastUtils.showToast(context, "贴吧图标丢失请重新设置后创建");
        }
    }

    /**
     * Unlike createBar, a null iconPath is checked, and the update is still sent in that case. The
     * icon changes only when a new file is uploaded or a remembered iconUrl exists.
     */
    public void updateBar(final int userId, final int barId, final String qqGroup,
                          final String barDesc,  String iconPath) {
        File imgFile = null;
        if(iconPath != null){
            imgFile = new File(iconPath);
        }

        if (imgFile != null && imgFile.exists()) {
            ImageUploader.getInstance(view).uploadImage(iconPath, new ImageUploader.UploadCallback() {
                @Override
                public void onUploaded(final MaterialDialog dialog, List<QnPathData> qnPathDataList) {
                    params.put("userId",  userId);
                    params.put("barId", barId);
                    params.put("QQGroup", qqGroup);
                    params.put("barDesc", barDesc);
                    // Storing the new URL in the field means a later call on this presenter
                    // without a file resends this icon.
                    iconUrl = ServiceFactory.getImageHost() + qnPathDataList.get(0).getPath();
                    params.put("iconUrl", iconUrl);

                    ServiceFactory.createService().updateBarInfo(params)
                            .compose(ResultTransformer.resultTransformer())
                            .subscribe(new LoadingObserver(context, false) {
                                @Override
                                protected void onSuccess(Object result) {
                                    onUpdateSuccess((String) result);
                                }

                                protected void onUpdateSuccess(String info) {
                                    ToastUtils.showToast(context,"修改成功,重进页面生效");
                                    dialog.dismiss();
                                    view.finish();
                                }

                                @Override
                                protected void onErrorMessage(String message) {
                                    dialog.dismiss();
                                    ToastUtils.showToast(context, message);
                                }
                            });
                }
            });
        } else {
            params.put("userId",  userId);
            params.put("barId", barId);
            params.put("QQGroup", qqGroup);
            params.put("barDesc", barDesc);
            // When no icon was ever uploaded on this presenter, this call adds only userId, barId,
            // QQGroup and barDesc.
            if(iconUrl != null) {
                params.put("iconUrl", iconUrl);
            }

            ServiceFactory.createService().updateBarInfo(params)
                    .compose(ResultTransformer.resultTransformer())
                    .subscribe(new LoadingObserver(context, R.string.dialog_message_submit) {
                        @Override
                        protected void onSuccess(Object callback) {
                            onUpdateSuccess((String) callback);
                        }

                        protected void onUpdateSuccess(String info) {
                            // The success toast tells the user the change shows after reopening
                            // the page; the returned info string is not used.
                            ToastUtils.showToast(context,"修改成功,重进页面生效");
                            view.finish();
                        }

                        @Override
                        protected void onErrorMessage(String message) {
                            ToastUtils.showToast(context, message);
                        }
                    });
        }
    }
}
