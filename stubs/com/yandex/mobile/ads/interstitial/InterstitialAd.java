/* Stand-in for Yandex Mobile Ads (not served here): only what the app calls. */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded interstitial: show reports it shown at once and dismissed on the main thread's next
 * turn, as when the user closes it.
 */
public class InterstitialAd {
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        InterstitialAdEventListener shownTo = listener;
        if (shownTo == null) {
            return;
        }
        shownTo.onAdShown();
        new Handler(Looper.getMainLooper()).post(shownTo::onAdDismissed);
    }
}
