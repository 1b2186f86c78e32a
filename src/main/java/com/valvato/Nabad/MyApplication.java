/*
 * Sets up process-wide state: multidex is installed in attachBaseContext so extra dex files load
 * before onCreate, which then starts the ads SDK and creates the app-open ad manager.
 */
package com.valvato.Nabad;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    private static AppOpenManager appOpenManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
         MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The constructor registers the manager for lifecycle events; the static field only keeps
        // it referenced.
        appOpenManager = new AppOpenManager(this);
    }

}
