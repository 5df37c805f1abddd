package com.dralavo.qrcode;

import io.reactivex.Observable;

import com.dralavo.qrcode.bean.AdTypeBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    String baseUrl = "https://api.service.example";

    /**
     * This requests adsense.html under baseUrl, sending pkg as the "package" query parameter.
     */
    @GET("adsense.html")
    Observable<AdTypeBean> fetchAdType(@Query("package") String pkg);

}
