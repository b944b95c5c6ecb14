package com.teltevan.avatar.util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teltevan.avatar.common.ToastUtils;

public class FileDownloader {

    private Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void downloadFile(final String url, final String savePath, final DownloadCallback callback) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                ImageDownloader fileLoader = new ImageDownloader();
                int success = fileLoader.downloadImage(url, savePath);
                if (success == 0)
                    emitter.onNext(savePath);
                else
                    emitter.onError(new Throwable(""));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            MaterialDialog dialog;

            @Override
            public void onSubscribe(Disposable disposable) {
                try {
                    dialog = new MaterialDialog.Builder(context)
                            .content("正在下载...")
                            .progress(true, 0)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .autoDismiss(false)
                            .cancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    if (!disposable.isDisposed())
                                        disposable.dispose();
                                }
                            })
                            .show();
                } catch (Exception e) {
                    ;
                }
            }

            @Override
            public void onNext(Object value) {
                String path = (String) value;
                notifyDownloaded(path);
            }

            public void notifyDownloaded(String path) {
                callback.onDownloaded(path);
            }

            @Override
            public void onError(Throwable e) {
                try {
                    ToastUtils.showToast(context, "下载失败");
                    if (dialog != null)
                        dialog.dismiss();
                } catch (Exception e1) {
                    ;
                }
            }

            @Override
            public void onComplete() {
                try {
                    ToastUtils.showToast(context, "下载成功");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public interface DownloadCallback {
        void onDownloaded(String path);
    }
}
