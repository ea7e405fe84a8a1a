/*
 * Sends events to Firebase Analytics: screen views as the standard screen-view event carrying
 * screen name and class, and any other event by name with optional parameters.
 */
package com.norlerio.pdd.utils

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object AnalyticsHelper {
    fun logScreenView(screenName: String, className: String) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, className)
        }
    }

    /**
     * Passes params straight through; null logs the event without parameters.
     */
    fun logEvent(eventName: String, params: Bundle? = null) {
        Firebase.analytics.logEvent(eventName, params)
    }
}
