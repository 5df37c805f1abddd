/*
 * Runs the subclass's initComponents once, right after Application.onCreate, for app-wide setup.
 */
package com.dy.app;

import android.app.Application;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    protected abstract void initComponents();
}
