/*
 * Base splash screen: onCreate builds the layout in code, then calls the subclass's startSplash.
 * The subclass can load an ad with loadAdImage, show skipButton, and end with enterMain or
 * jumpToMain. Subscriptions the subclass adds to disposables are disposed in onDestroy, so they
 * stop when the screen goes away.
 */
package com.dy.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseSplashActivity extends Activity {
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected SimpleDraweeView adImage;
    protected Button skipButton;
    protected boolean skipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView top = new ImageView(this);
        top.setImageResource(getTopImageRes());
        root.addView(top);
        adImage = new SimpleDraweeView(this);
        // Height 0 with weight 1 gives the ad all the height left over by the images and the
        // button.
        root.addView(adImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        skipButton = new Button(this);
        // Stays hidden until a subclass shows it; the tests wait for it to become visible.
        skipButton.setVisibility(View.GONE);
        root.addView(skipButton);
        ImageView bottom = new ImageView(this);
        bottom.setImageResource(getBottomImageRes());
        root.addView(bottom);
        setContentView(root);
        // Called last, so adImage and skipButton already exist when the subclass starts.
        startSplash();
    }

    protected void loadAdImage(ControllerListener<Object> listener, String uri) {
        adImage.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(listener)
                .build());
    }

    protected void enterMain(long delay) {
        // Posted on the ad view's handler, so it runs on the main thread after delay milliseconds.
        // It starts getMainClass and finishes this screen, and each call posts a new one.
        adImage.postDelayed(() -> {
            startActivity(new Intent(this, getMainClass()));
            finish();
        }, delay);
    }

    protected void jumpToMain() {
        enterMain(0);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    protected abstract void startSplash();

    protected abstract Class<?> getMainClass();

    protected abstract int getTopImageRes();

    protected abstract int getBottomImageRes();

    protected abstract String getAppId();

    protected abstract String getSplashPosId();
}
