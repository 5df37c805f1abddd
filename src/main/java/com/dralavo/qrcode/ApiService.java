package com.dralavo.qrcode;

import b.a.x;

import com.dralavo.qrcode.bean.AdTypeBean;

import e.c.t;

public interface ApiService {
    String baseUrl = "https://api.service.example";

    /**
     * This requests adsense.html under baseUrl, sending pkg as the "package" query parameter.
     */
    @e.c.f(a = "adsense.html")
    x<AdTypeBean> fetchAdType(@t(a = "package") String pkg);

}
