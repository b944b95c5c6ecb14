package com.teltevan.avatar.ad;

import com.qihoo360.replugin.RePlugin;
import com.teltevan.avatar.util.ImageDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PluginDownloader {
    /**
     * 下载插件，成功后安装
     */
    public static void downloadPlugin(String url, String savePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                ImageDownloader imageDownloader = new ImageDownloader();
                int success = imageDownloader.downloadImage(url, savePath);
                if (success == 0) {
                    emitter.onNext(savePath);
                } else {
                    emitter.onError(new Throwable(""));
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable b) {

            }

            @Override
            public void onNext(Object value) {
                String path = (String) value;
                install(path);
            }

            public void install(String path) {
                try {
                    RePlugin.install(path);
                } catch (Exception e) {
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
