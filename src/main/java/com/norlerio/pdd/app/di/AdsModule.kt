/*
 * Dagger module that supplies the interstitial ad objects. Both are singletons, so every injection
 * site shares one Yandex ad loader and one manager wrapping it. The manager receives the loader
 * from the first provider, along with the show interval from AppConfig.
 */
package com.norlerio.pdd.app.di

import android.content.Context

import com.norlerio.pdd.app.AppConfig
import com.norlerio.pdd.utils.ads.interstitial.InterstitialAdsManager
import com.norlerio.pdd.utils.ads.interstitial.YandexInterstitialAds

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AdsModule {

    @Provides
    @Singleton
    fun provideYandexInterstitialAds(context: Context): YandexInterstitialAds {
        return YandexInterstitialAds(context, AppConfig.AdsConfig.YANDEX_INTERSTITIAL_UNIT_ID)
    }

    @Provides
    @Singleton
    fun provideInterstitialAdsManager(yandexInterstitialAds: YandexInterstitialAds): InterstitialAdsManager {
        // Here the interval is 30 seconds.
        return InterstitialAdsManager(
            AppConfig.AdsConfig.SHOW_INTERSTITIAL_AD_INTERVAL_IN_SEC,
            yandexInterstitialAds
        )
    }
}
