/*
 * Application subclass that owns the process-wide Dagger component and starts the analytics,
 * crash-reporting, ads and logging SDKs in `onCreate`. Screens reach `appComponent` through the
 * `injector` extensions, so one graph and its singletons serve the whole process. Because the
 * field is initialised when the object is constructed, it exists before `onCreate` runs.
 */
package com.norlerio.pdd.app

import android.app.Application
import android.os.Build
import android.webkit.WebView

import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.norlerio.pdd.app.di.AppComponent
import com.norlerio.pdd.app.di.AppModule
import com.norlerio.pdd.app.di.DaggerAppComponent
import com.norlerio.pdd.utils.CrashReportingTree
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.mobile.ads.common.MobileAds as YandexMobileAds

import timber.log.Timber

class App : Application() {

    /**
     * AppModule receives this Application, which presumably supplies the Context that the other
     * modules' providers ask for.
     */
    val appComponent: AppComponent = DaggerAppComponent.builder()
        .appModule(AppModule(this))
        .build()

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            // On Android P and later, WebView refuses to share one data directory between
            // processes. A secondary process whose name differs from the package therefore gets
            // its own suffix.
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }

        FirebaseApp.initializeApp(this)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this) {
            Timber.d("[ads][admob] Admob ads SDK initialized")
        }
        // A volume of 0 mutes audio in ads shown through this SDK.
        MobileAds.setAppVolume(0f)

        // Initialize the Yandex Ads SDK.
        YandexMobileAds.initialize(this) {
            Timber.d("[ads][yandex] Yandex ads SDK initialized")
        }

        Timber.plant(CrashReportingTree())

        // App Metrica config
        val config = YandexMetricaConfig.newConfigBuilder(AppConfig.APP_METRICA_KEY).build()
        // Activity auto-tracking is enabled only after `activate`, so tracking always uses this
        // config.
        YandexMetrica.activate(applicationContext, config)
        // Enabling the data collection about "app open" events and the automatic tracking of user activity
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
