package com.norlerio.pdd

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Robolectric runs no Android process, so the JVM has no default uncaught-exception handler, and
 * Crashlytics' handler ends the JVM when it finds none. Firebase Sessions throws on a background
 * thread here, as Robolectric binds its service to no binder. Like Android's own handler, this one
 * stands at the end of the chain; it reports the exception, and the tests go on.
 */
class UncaughtExceptionReporter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}: $error")
        }
    }
}
