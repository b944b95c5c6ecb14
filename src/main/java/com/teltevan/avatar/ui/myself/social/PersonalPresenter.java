/*
 * Edits the logged-in user's profile: text fields, head photo and album photos. It also deletes an
 * album photo and fetches a value for the activity's score display. Unlike the other presenters,
 * each method here replaces the inherited params with a new HashMap, so no key from an earlier
 * request is carried over. Photo changes go through ImageUploader first and send the resulting
 * URLs to updateUserInfo from the upload callback. Each successful profile, photo or delete
 * request passes the returned UserInfo to PersonalActivity.setUserInfo.
 */
package com.teltevan.avatar.ui.myself.social;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.PersonalActivity;
import com.teltevan.avatar.util.ImageUploader;

import java.util.HashMap;
import java.util.List;

/**
 * 个人信息修改Presenter
 *
 */
public class PersonalPresenter extends BasePresenter {

    private PersonalActivity activity;
    private UserManager session;

    public PersonalPresenter(PersonalActivity activity) {
        super(activity);
        this.activity = activity;
        session = UserManager.getInstance(activity);
    }

    //修改个人资料
    public void updateProfile(String nickname, String sex, String birthday, String descStr) {
        params = new HashMap<>();
        params.put("userId", session.getUserId());
        // Null arguments are left out of the request, so a caller changes only the fields it
        // passes; for example, updateProfile("nick", null, null, null) sends just userId and
        // nickname.
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (sex != null) {
            params.put("sex", sex);
        }
        if (birthday != null) {
            params.put("birthday", birthday);
        }
        if (descStr != null) {
            params.put("descStr", descStr);
        }
        ServiceFactory.createService().updateUserInfo(params).compose(ResultTransformer.<UserInfo>resultTransformer()).subscribe(new LoadingObserver<UserInfo>(activity, R.string.dialog_message_submit) {
            @Override
            protected void onSuccess(UserInfo data) {
                ToastUtils.showToast(context, "修改成功");
                activity.setUserInfo(data);
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    //上传头像
    public void uploadHeadPhoto(List<LocalMedia> selectList) {
        // CUT_PATH is the upload mode for the head photo, while album photos use COMPRESS_PATH.
        ImageUploader.getInstance(activity).upload(selectList, ImageUploader.UploadMode.CUT_PATH, new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(MaterialDialog dialog, List<QnPathData> pathDataList) {
                params = new HashMap<>();
                params.put("userId", session.getUserId());
                // Only the first uploaded path is used, so the head URL becomes the image host
                // followed by that path.
                params.put("headUrl", ServiceFactory.getImageHost() + pathDataList.get(0).getPath());
                ServiceFactory.createService().updateUserInfo(params).compose(ResultTransformer.<UserInfo>resultTransformer()).subscribe(new LoadingObserver<UserInfo>(activity, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(UserInfo data) {
                        ToastUtils.showToast(context, "上传成功，如果图片未显示，请稍后再查看");
                        activity.setUserInfo(data);
                        // The upload dialog is dismissed once the update call ends, on success and
                        // on error alike.
                        dialog.dismiss();
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    //上传相册照片
    public void uploadAlbumPhotos(List<LocalMedia> selectList) {
        ImageUploader.getInstance(activity).upload(selectList, ImageUploader.UploadMode.COMPRESS_PATH, new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(MaterialDialog dialog, List<QnPathData> pathDataList) {
                // The new album list is the stored list followed by the new URLs, comma separated:
                // stored "a,b" plus uploads x and y (host included) build "a,b,x,y,", and the
                // substring below drops the final comma to send "a,b,x,y".
                StringBuilder albumUrls = new StringBuilder();
                String currAlbumUrls = session.getUserInfo().albumUrl;
                // A null or blank stored value adds nothing, so an empty album starts the list
                // with the first new URL.
                if (currAlbumUrls != null && !currAlbumUrls.trim().isEmpty()) {
                    albumUrls.append(currAlbumUrls).append(",");
                }
                for (QnPathData pathData : pathDataList) {
                    albumUrls.append(ServiceFactory.getImageHost() + pathData.getPath());
                    albumUrls.append(",");
                }
                params = new HashMap<>();
                params.put("userId", session.getUserId());
                params.put("albumUrls", albumUrls.substring(0, albumUrls.length() - 1));
                ServiceFactory.createService().updateUserInfo(params).compose(ResultTransformer.<UserInfo>resultTransformer()).subscribe(new LoadingObserver<UserInfo>(activity, false) {
                    @Override
                    protected void onSuccess(UserInfo data) {
                        // The returned album size picks the toast: more than 3 URLs, say 4, gives
                        // the long-press-to-delete hint, while 3 or fewer gives the
                        // wait-for-display notice.
                        if (data.getAlbumUrl().size() > 3) {
                            ToastUtils.showToast(context, "上传成功，长按相册图片可以删除哦！");
                        } else {
                            ToastUtils.showToast(context, "上传成功，如果图片未显示，请稍后再查看");
                        }
                        activity.setUserInfo(data);
                        dialog.dismiss();
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    //删除相册照片
    public void deleteAlbumPhoto(String imgUrl) {
        params = new HashMap<>();
        params.put("userId", session.getUserId());
        // Only the one URL to remove is sent, and the returned UserInfo then replaces the
        // activity's copy.
        params.put("albumUrl", imgUrl);
        ServiceFactory.createService().deleteAlbumImage(params).compose(ResultTransformer.<UserInfo>resultTransformer()).subscribe(new LoadingObserver<UserInfo>(activity, R.string.dialog_message_delete) {
            @Override
            protected void onSuccess(UserInfo data) {
                activity.setUserInfo(data);
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    //加载数据并更新页面
    public void loadAlbumUrl() {
        params = new HashMap<>();
        params.put("userId", session.getUserId());
        // The request is getMemberScore, and its string result goes to activity.updateScore
        // through the local onAlbumUrlLoaded hook; an error changes nothing and shows no toast.
        ServiceFactory.createService().getMemberScore(params).compose(ResultTransformer.<String>resultTransformer()).subscribe(new LoadingObserver<String>(activity, false) {
            @Override
            protected void onSuccess(String data) {
                onAlbumUrlLoaded(data);
            }

            protected void onAlbumUrlLoaded(String data) {
                activity.updateScore(data);
            }

            @Override
            protected void onErrorMessage(String msg) {

            }
        });
    }
}
