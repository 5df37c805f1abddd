package com.dralavo.qrcode;

import android.database.sqlite.SQLiteDatabase;

import com.dralavo.qrcode.dao.DaoMaster;
import com.dralavo.qrcode.dao.DaoSession;
import com.dy.app.BaseApplication;
import com.dy.net.RetrofitHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;

import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.OkHttpClient;

public class App extends BaseApplication {
    public static DaoSession daoSession;
    public static ApiService apiService;
    static SimpleDateFormat dateFormat;

    private void initFresco(RetrofitHelper helper) {
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, helper.getOkHttpClient())
                .experiment().setNativeCodeDisabled(true).build());
    }

    /**
     * Lazily created on first call and then shared; it formats with a space between date and time,
     * for example year-month-day then hours:minutes:seconds.
     */
    public static SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            return dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
        return dateFormat;
    }

    private void initRetrofit() {
        // A compact format with no separators, used only for the RequestTime query parameter. It
        // gives 14 digits, four for the year and two each for the rest.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        RetrofitHelper helper = RetrofitHelper.create(
                this,
                new OkHttpClient.Builder().addInterceptor(ParamsInterceptor.create(this, dateFormat)),
                null,
                System.getProperty("apiService.baseUrl", ApiService.baseUrl),
                false);
        apiService = helper.createService(ApiService.class);
        // Fresco is built on the helper's OkHttp client, so images load through that same client.
        initFresco(helper);
    }

    private void initDatabase() {
        // DevOpenHelper drops every table when the schema version rises, so saved scan results do
        // not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "qrcode.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newDaoSession();
    }

    @Override
    protected void initComponents() {
        // Both apiService and daoSession stay null until this runs.
        initRetrofit();
        initDatabase();
    }
}
