/*
 * Decides when to offer a review prompt, using the offer result, offer date and launch counter
 * kept in RateUsStorage, and opens the store listing. incLaunchesCount grows the counter,
 * canShowOffer reads all three values, saveStatus records the answer, and processOffer zeroes the
 * counter and restarts the waiting period from now.
 */
package com.norlerio.pdd.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.norlerio.pdd.R
import com.norlerio.pdd.app.AppConfig
import com.norlerio.pdd.data.storage.RateUsStorage

import javax.inject.Inject

class RateUsManager @Inject constructor(
    private val rateUsStorage: RateUsStorage
) {
    companion object {
        private const val MAX_LAUNCHES_COUNT = 10000L

        fun openMarket(context: Context) {
            val uri = "market://details?id=${context.packageName}"
            val rateUsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // Checks that some activity handles the market link first, so a device without a store
            // app gets a toast instead of an ActivityNotFoundException.
            if (context.packageManager.queryIntentActivities(rateUsIntent, 0).isNotEmpty()) {
                context.startActivity(rateUsIntent)
            } else {
                Toast.makeText(context, R.string.rate_no_market, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun canShowOffer(): Boolean {
        val lastReviewOfferResult = rateUsStorage.getLastReviewOfferResult()
        var lastReviewOfferDate = rateUsStorage.getLastReviewOfferDate() ?: -1L
        val launchesCount = rateUsStorage.getLaunchesCount()

        // A missing or non-positive date is replaced by now and saved, so the first call starts
        // the waiting period instead of allowing an offer at once.
        if (lastReviewOfferDate <= 0) {
            lastReviewOfferDate = System.currentTimeMillis()
            rateUsStorage.saveLastReviewOfferDate(lastReviewOfferDate)
        }

        // Only HAVE_NOT_BEEN_SHOWN or LATER allow an offer; enough launches and the full day count
        // since the saved date must also both hold.
        val canShowOffer = (lastReviewOfferResult == RateUsStatus.HAVE_NOT_BEEN_SHOWN || lastReviewOfferResult == RateUsStatus.LATER)
                && launchesCount >= AppConfig.RateUsConfig.LAUNCHES_UNTIL_OFFER
                && System.currentTimeMillis() >= lastReviewOfferDate + AppConfig.RateUsConfig.DAYS_UNTIL_OFFER * 24 * 60 * 60 * 1000

        return canShowOffer
    }

    fun saveStatus(status: RateUsStatus) {
        rateUsStorage.saveLastReviewOfferResult(status)
    }

    fun incLaunchesCount() {
        val value = rateUsStorage.getLaunchesCount()
        // Caps the counter: at 9999 it becomes 10000, and then stays there.
        if (value < MAX_LAUNCHES_COUNT) {
            rateUsStorage.saveLaunchesCount(value + 1)
        }
    }

    fun processOffer() {
        rateUsStorage.saveLaunchesCount(0)
        rateUsStorage.saveLastReviewOfferDate(System.currentTimeMillis())
    }
}
