/* Stand-in for Yandex Mobile Ads (not served here): only what the app calls. */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Answers each request on the main thread's next turn: an ad for a unit id, an error for a blank
 * one.
 */
public class InterstitialAdLoader {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        String adUnitId = configuration.getAdUnitId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onAdFailedToLoad(new AdRequestError(ERROR_CODE_INVALID_REQUEST, "Ad unit id is blank"));
            } else {
                listener.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
