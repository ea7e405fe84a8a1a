/*
 * Base for interstitial ad sources: subclasses load, show and report ads, and share one delayed
 * reload for failed loads.
 */
package com.norlerio.pdd.utils.ads.interstitial

import android.app.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class InterstitialAds {

    companion object {
        private const val DELAY_AFTER_FAILED_REQUEST_MS = 30_000L
    }

    private var reloadAdAfterErrorJob: Job? = null

    abstract fun requestNewAd()

    /**
     * Show interstitial ad if it receives
     */
    abstract fun showAd(activity: Activity)

    /**
     * Returns true if there is an available interstitial ad
     */
    abstract fun isAdAvailable(): Boolean

    protected fun requestNewAdAgain() {
        // Cancelling the pending retry first keeps at most one delayed reload queued, however many
        // failures arrive.
        reloadAdAfterErrorJob?.cancel()
        // Runs on the main thread in GlobalScope, so it is not tied to any screen and calls
        // requestNewAd 30 seconds later.
        reloadAdAfterErrorJob = GlobalScope.launch(Dispatchers.Main) {
            delay(DELAY_AFTER_FAILED_REQUEST_MS)
            Timber.d("[interstitial][ads] Loading new ad after delay")
            requestNewAd()
        }
    }
}
