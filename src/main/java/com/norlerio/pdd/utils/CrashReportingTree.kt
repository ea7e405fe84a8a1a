/*
 * Timber tree that forwards every log call to Firebase Crashlytics as a log line and custom key,
 * and records error-priority logs as non-fatal exceptions.
 */
package com.norlerio.pdd.utils

import android.util.Log

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    companion object {
        private const val CRASHLYTICS_DEFAULT_TAG_KEY = "message"
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        // Keyed by tag, so each tag keeps only its latest message and untagged logs share one key.
        Firebase.crashlytics.setCustomKey(tag ?: CRASHLYTICS_DEFAULT_TAG_KEY, "$tag $message")
        Firebase.crashlytics.log(message)

        if (priority == Log.ERROR) {
            Firebase.crashlytics.recordException(throwable ?: Exception(message))
        }
    }
}
