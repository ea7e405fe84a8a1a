/*
 * Keeps at most one loaded AdMob interstitial and reloads it by itself: requestNewAd starts a
 * load, a successful load stores the ad with a full-screen callback, and showing the ad clears the
 * slot and starts the next load. Failed loads go through the base class's delayed retry, except a
 * no-fill error with the message "No ad config.", after which loading stops.
 */
package com.norlerio.pdd.utils.ads.interstitial

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import timber.log.Timber

class AdmobInterstitialAds(
    private val context: Context,
    private val admobInterstitialUnitId: String
) : InterstitialAds() {

    /**
     * Null until a load succeeds and again from the moment the ad is shown; isAdAvailable reads
     * only this.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun isAdAvailable() = interstitialAd != null

    override fun showAd(activity: Activity) {
        interstitialAd?.let {
            it.show(activity)
        } ?: Timber.d("[interstitial][ads][admob] The interstitial ad isn't ready yet")
    }

    override fun requestNewAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context, admobInterstitialUnitId, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Timber.d("[interstitial][ads][admob] onAdLoaded")
                    // The callback is attached before the ad is stored, so no stored ad is ever
                    // without it.
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Timber.d("[interstitial][ads][admob] Ad was dismissed")
                        }

                        override fun onAdFailedToShowFullScreenContent(
                            error: AdError
                        ) {
                            Timber.d("[interstitial][ads][admob] Ad failed to show")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Timber.d("[interstitial][ads][admob] Ad showed fullscreen content")
                            // Cleared at show time rather than at dismissal, so a shown ad cannot
                            // be shown twice and the next load starts while this one is on screen.
                            interstitialAd = null
                            requestNewAd()
                        }
                    }
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.d("[interstitial][ads][admob] onAdFailedToLoad - ${loadAdError.message}")
                    interstitialAd = null

                    // No-fill with this exact message ends retries; any other error schedules a
                    // reload after the base class delay.
                    if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL && loadAdError.message == "No ad config.") {
                        Timber.d("[interstitial][ads][admob] Stopping loading new ad, it seems admob doesn't support this device")
                    } else {
                        requestNewAdAgain()
                    }
                }
            })
    }
}
