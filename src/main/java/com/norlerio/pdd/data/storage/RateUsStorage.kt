/*
 * Defines reads and saves for the last offer date, its result and the launch count; the date is
 * nullable when none exists.
 */
package com.norlerio.pdd.data.storage

import com.norlerio.pdd.utils.RateUsStatus

interface RateUsStorage {
    fun getLastReviewOfferDate(): Long?
    fun saveLastReviewOfferDate(date: Long)
    fun getLastReviewOfferResult(): RateUsStatus
    fun saveLastReviewOfferResult(result: RateUsStatus)
    fun getLaunchesCount(): Int
    fun saveLaunchesCount(count: Int)
}
