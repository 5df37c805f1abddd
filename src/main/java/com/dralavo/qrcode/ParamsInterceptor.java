package com.dralavo.qrcode;

import com.dy.qrcode.DeviceUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Appends device information and the request time as query parameters to every request.
 */
final class ParamsInterceptor implements Interceptor {
    private final SimpleDateFormat dateFormat;
    private final App app;

    private ParamsInterceptor(App app, SimpleDateFormat dateFormat) {
        this.app = app;
        this.dateFormat = dateFormat;
    }

    public static Interceptor create(App app, SimpleDateFormat dateFormat) {
        return new ParamsInterceptor(app, dateFormat);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuilds the URL with six extra query parameters. Version is turned into text by
        // concatenating it with "".
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("IMEI", DeviceUtils.getImei(app))
                .addQueryParameter("Model", DeviceUtils.getModel())
                .addQueryParameter("uuid", DeviceUtils.getUuid(app))
                .addQueryParameter("Version", "" + DeviceUtils.getVersionCode(app))
                .addQueryParameter("Source", "0")
                .addQueryParameter("RequestTime", ((SimpleDateFormat) dateFormat.clone()).format(new Date()))
                .build();
        // The copied request carries the new URL, so every call proceeds with these parameters
        // attached.
        request = request.newBuilder().url(url).build();
        return chain.proceed(request);
    }
}
