package com.dralavo.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.pchdgoe.Neil;
import android.view.KeyEvent;
import android.view.View;

import com.dralavo.qrcode.bean.AdTypeBean;
import com.dralavo.qrcode.ui.MainActivity;
import com.dy.download.DownLoadService;
import com.dy.net.RxTimer;
import com.dy.splash.BaseSplashActivity;
import com.facebook.drawee.controller.BaseControllerListener;
import com.spdsgm.resdlease.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseSplashActivity {
    /**
     * On a loaded image, this wires click-to-download and a skip countdown. On a failed load, it
     * goes straight to the main screen.
     */
    private void showAd(final AdTypeBean.RecordBean bean) {
        loadAdImage(new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                adImage.setOnClickListener(v -> {
                    // A click hands the ad's clickurl and the fileprovider authority string to
                    // DownLoadService.
                    Intent intent = new Intent(SplashActivity.this, DownLoadService.class);
                    intent.putExtra("download_url", bean.clickurl);
                    intent.putExtra("fileprovider", getResources().getString(R.string.fileprovider));
                    startService(intent);
                });
                skipButton.setOnClickListener(v -> jumpToMain());
                // The countdown starts at 5. Each tick rewrites the skip label, and the tick of 0
                // enters the main screen.
                disposables.add(RxTimer.countdown(5)
                        .doOnSubscribe(s -> skipButton.setVisibility(View.VISIBLE))
                        .subscribe(seconds -> {
                            skipButton.setText(String.format("点击跳过 %d", seconds));
                            if (seconds == 0) {
                                jumpToMain();
                            }
                        }, throwable -> {
                            // A timer error still leaves the splash, but flagged as skipped.
                            skipped = true;
                            jumpToMain();
                        }));
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                enterMain(0);
            }
        }, bean.images);
    }

    @Override
    protected void startSplash() {
        disposables.add(App.apiService.fetchAdType(getPackageName())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.record != null) {
                        showAd(bean.record);
                    } else {
                        enterMain(0);
                    }
                }, throwable -> enterMain(0)));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Neil.init(newBase);
    }

    @Override
    protected Class<?> getMainClass() {
        return MainActivity.class;
    }

    @Override
    protected int getTopImageRes() {
        return R.mipmap.splash_top;
    }

    @Override
    protected int getBottomImageRes() {
        return R.mipmap.splash_bottem;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first Back press is passed on, because repeats and key-up are filtered out.
        // Returning true consumes every key event, so Back never reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            Neil.f(getApplicationContext(), this, 5);
        }
        return true;
    }

    @Override
    protected String getAppId() {
        return getResources().getString(R.string.app_id);
    }

    @Override
    protected String getSplashPosId() {
        return getResources().getString(R.string.splash_pos_id);
    }

}
