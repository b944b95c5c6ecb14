package com.teltevan.avatar.api;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.ui.base.MyApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one AvatarApi service, against the base URL of the string resource api_base_url.
 */
public class ServiceFactory {
    private static AvatarApi service;

    public static synchronized AvatarApi createService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(MyApplication.instance.getString(R.string.api_base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AvatarApi.class);
        }
        return service;
    }

    /**
     * The prefix that an uploaded image's key is appended to (string resource image_host).
     */
    public static String getImageHost() {
        return MyApplication.instance.getString(R.string.image_host);
    }
}
