/*
 * Builds one OkHttp client and a Retrofit on top of it. Retrofit uses Gson for bodies and RxJava 2
 * return types whose calls subscribe on the io scheduler; services come from createService.
 */
package com.dy.net;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    /**
     * Changes the caller's builder in place (cache and retry flag) before building the client.
     * baseUrl must end in a slash, or Retrofit's builder throws.
     */
    public static RetrofitHelper create(Context context, OkHttpClient.Builder builder, Cache cache, String baseUrl,
                                        boolean retryOnConnectionFailure) {
        builder.cache(cache);
        builder.retryOnConnectionFailure(retryOnConnectionFailure);
        RetrofitHelper helper = new RetrofitHelper();
        helper.okHttpClient = builder.build();
        helper.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(helper.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        return helper;
    }

    /**
     * Only helpers made by create have a Retrofit; a plain new RetrofitHelper() leaves it null.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
