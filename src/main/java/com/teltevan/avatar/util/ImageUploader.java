package com.teltevan.avatar.util;

import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.model.base.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads images, one after another, to the server's upload path (multipart part "file") while a
 * progress dialog shows. The callback gets the dialog still open and the stored keys with their
 * sizes, in the order given; a failure is toasted and the dialog dismissed, without a callback.
 */
public class ImageUploader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /** Which file of a picked LocalMedia is uploaded: the cropped or the compressed one. */
    public enum UploadMode {
        CUT_PATH, COMPRESS_PATH
    }

    public interface UploadCallback {
        void onUploaded(MaterialDialog dialog, List<QnPathData> list);
    }

    private final Context context;

    private ImageUploader(Context context) {
        this.context = context;
    }

    public static ImageUploader getInstance(Context context) {
        return new ImageUploader(context);
    }

    public void upload(List<LocalMedia> medias, UploadMode mode, UploadCallback callback) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(mode == UploadMode.CUT_PATH ? media.getCutPath() : media.getCompressPath());
        }
        uploadFiles(paths, callback);
    }

    public void uploadImage(String localPath, UploadCallback callback) {
        uploadFiles(Collections.singletonList(localPath), callback);
    }

    private void uploadFiles(final List<String> paths, final UploadCallback callback) {
        if (paths.isEmpty()) {
            return;
        }
        final String url = context.getString(R.string.api_base_url) + "upload";
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(R.string.dialog_message_loading)
                .progress(true, 0)
                .cancelable(false)
                .show();
        Observable.fromCallable(new Callable<List<QnPathData>>() {
            @Override
            public List<QnPathData> call() throws Exception {
                List<QnPathData> list = new ArrayList<>();
                for (String path : paths) {
                    list.add(uploadFile(url, new File(path)));
                }
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<QnPathData>>() {
            @Override
            public void accept(List<QnPathData> list) {
                callback.onUploaded(dialog, list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                dialog.dismiss();
                Log.w("ImageUploader", e);
                ToastUtils.showToast(context, e instanceof ResultTransformer.ApiException
                        ? e.getMessage() : "图片上传失败，请稍后重试");
            }
        });
    }

    private static QnPathData uploadFile(String url, File file) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            BaseModel<QnPathData> model = GSON.fromJson(response.body().string(),
                    new TypeToken<BaseModel<QnPathData>>() {
                    }.getType());
            if (model.getCode() != 0) {
                throw new ResultTransformer.ApiException(model.getMsg());
            }
            return model.getData();
        }
    }
}
