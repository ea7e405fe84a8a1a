package com.norlerio.pdd.app

object AppConfig {
    object AdsConfig {
        /**
         * Interval in seconds, handed to InterstitialAdsManager by AdsModule.
         */
        const val SHOW_INTERSTITIAL_AD_INTERVAL_IN_SEC = 30
        const val YANDEX_INTERSTITIAL_UNIT_ID = "YOUR_YANDEX_INTERSTITIAL_UNIT_ID"
        const val ADMOB_BANNER_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID"
    }

    object RateUsConfig {
        // Minimum number of days the user must have the app installed
        const val DAYS_UNTIL_OFFER = 5
        // Minimum number of launches before we can offer the app
        const val LAUNCHES_UNTIL_OFFER = 10
    }

    // Paste your App Metrica key; the SDK accepts only a key of this shape
    const val APP_METRICA_KEY = "00000000-0000-0000-0000-000000000000"
}
