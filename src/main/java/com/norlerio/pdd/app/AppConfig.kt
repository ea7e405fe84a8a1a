package com.norlerio.pdd.app

object AppConfig {
    object AdsConfig {
        /**
         * Interval in seconds, handed to InterstitialAdsManager by AdsModule.
         */
        const val SHOW_INTERSTITIAL_AD_INTERVAL_IN_SEC = 30
        const val YANDEX_INTERSTITIAL_UNIT_ID = "YOUR_YANDEX_INTERSTITIAL_UNIT_ID"
    }

    object RateUsConfig {
        // Minimum number of days the user must have the app installed
        const val DAYS_UNTIL_OFFER = 5
        // Minimum number of launches before we can offer the app
        const val LAUNCHES_UNTIL_OFFER = 10
    }

    // Paste your App Metrica key
    const val APP_METRICA_KEY = "YOUR_APP_METRICA_KEY"
}
