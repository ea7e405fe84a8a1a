/*
 * Holds at most one loaded Yandex interstitial: an InterstitialAdLoader built at construction
 * stores each loaded ad, or triggers the base class's delayed retry on failure. requestNewAd must
 * be called to start loading; showAd attaches an event listener and shows the ad, and dismissal
 * clears the slot and loads the next one.
 */
package com.norlerio.pdd.utils.ads.interstitial

import android.app.Activity
import android.content.Context

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

import timber.log.Timber

class YandexInterstitialAds(
    context: Context,
    private val interstitialUnitId: String
) : InterstitialAds() {

    private var interstitialAdLoader: InterstitialAdLoader? = null
    private var interstitialAd: InterstitialAd? = null

    init {
        // The load listener is set once here, so every later loadAd call reports to these same two
        // callbacks.
        interstitialAdLoader = InterstitialAdLoader(context).apply {
            setAdLoadListener(object : InterstitialAdLoadListener {

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Timber.d("[interstitial][ads][yandex] onAdLoaded")
                    // Qualified because the parameter shadows the property; parameters are
                    // read-only, so the bare name would not compile here.
                    this@YandexInterstitialAds.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    Timber.d("[interstitial][ads][yandex] onAdFailedToLoad $error")
                    // Here the bare name is the outer property, since this callback has no
                    // parameter of that name.
                    interstitialAd = null
                    requestNewAdAgain()
                }
            })
        }
    }

    override fun requestNewAd() {
        val adRequestConfiguration = AdRequestConfiguration.Builder(interstitialUnitId).build()
        // The loader is assigned in init, so by this point this call reaches loadAd.
        interstitialAdLoader?.loadAd(adRequestConfiguration)
    }

    override fun isAdAvailable() = interstitialAd != null

    override fun showAd(activity: Activity) {
        interstitialAd?.let {
            it.setAdEventListener(object : InterstitialAdEventListener {
                override fun onAdShown() {
                    Timber.d("[interstitial][ads][yandex] onAdShown")
                }

                override fun onAdDismissed() {
                    Timber.d("[interstitial][ads][yandex] onAdDismissed")
                    // Unlike the AdMob source, the slot is cleared on dismissal rather than on
                    // show, so isAdAvailable stays true while the ad is on screen.
                    interstitialAd?.setAdEventListener(null)
                    interstitialAd = null
                    requestNewAd()
                }

                override fun onAdClicked() {
                    Timber.d("[interstitial][ads][yandex] onAdClicked")
                }

                override fun onAdImpression(impressionData: ImpressionData?) {
                    Timber.d("[interstitial][ads][yandex] onImpression $impressionData")
                }

                override fun onAdFailedToShow(adError: AdError) {
                }
            })
            it.show(activity)
        } ?: Timber.d("[interstitial][ads][yandex] The interstitial ad wasn't ready yet.")
    }
}
