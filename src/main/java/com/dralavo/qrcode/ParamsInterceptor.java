package com.dralavo.qrcode;

import c.ac;
import c.ae;
import c.v;
import c.w;

import com.dy.qrcode.DeviceUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends device information and the request time as query parameters to every request.
 */
final class ParamsInterceptor implements w {
    private final SimpleDateFormat dateFormat;
    private final App app;

    private ParamsInterceptor(App app, SimpleDateFormat dateFormat) {
        this.app = app;
        this.dateFormat = dateFormat;
    }

    public static w create(App app, SimpleDateFormat dateFormat) {
        return new ParamsInterceptor(app, dateFormat);
    }

    @Override
    public ae a(w.a_2 chain) throws IOException {
        ac request = chain.a();
        // Rebuilds the URL with six extra query parameters. Version is turned into text by
        // concatenating it with "".
        v url = request.a().v()
                .a("IMEI", DeviceUtils.getImei(app))
                .a("Model", DeviceUtils.getModel())
                .a("uuid", DeviceUtils.getUuid(app))
                .a("Version", "" + DeviceUtils.getVersionCode(app))
                .a("Source", "0")
                .a("RequestTime", dateFormat.format(new Date()))
                .c();
        // The copied request carries the new URL, so every call proceeds with these parameters
        // attached.
        request = request.f().a(url).d();
        return chain.a(request);
    }
}
