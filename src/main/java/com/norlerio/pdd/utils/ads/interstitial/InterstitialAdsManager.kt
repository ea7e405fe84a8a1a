/*
 * Rate-limits interstitial shows from the Yandex source: construction starts the first load and
 * the interval clock, and showAdIfPossible shows an ad only when ads are enabled, the interval has
 * passed and an ad is loaded.
 */
package com.norlerio.pdd.utils.ads.interstitial

import android.app.Activity

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class InterstitialAdsManager @Inject constructor(
    private val showAdIntervalSec: Int,
    private val yandexInterstitialAds: YandexInterstitialAds
) {

    private var lastShowTime: Long = 0
    private var isAdDisabled = false

    init {
        resetLastShowTime()
        yandexInterstitialAds.requestNewAd()
    }

    /**
     * Shows interstitial ad if it is available and [showAdIntervalSec] seconds have passed since the last ad show
     */
    fun showAdIfPossible(activity: Activity) {
        // Truncates to whole seconds: with a 60-second interval, 59.9 seconds elapsed gives 59 and
        // no ad.
        val diffSec = TimeUnit.MILLISECONDS.toSeconds(Date().time - lastShowTime)
        Timber.d("[interstitial][ads] Diff in sec = $diffSec")
        if (!isAdDisabled && diffSec >= showAdIntervalSec) {
            if (yandexInterstitialAds.isAdAvailable()) {
                yandexInterstitialAds.showAd(activity)
                // Restarted only after a real show, so a missed chance does not push back the next
                // one.
                resetLastShowTime()
            } else {
                Timber.d("[interstitial][ads] There is no available ad")
            }
        }
    }

    fun resetLastShowTime() {
        lastShowTime = Date().time
    }

    fun setAdDisabled(disabled: Boolean) {
        isAdDisabled = disabled
    }
}
