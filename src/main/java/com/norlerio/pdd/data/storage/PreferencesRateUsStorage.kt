/*
 * Stores a last offer date, a last offer result and a launch count in the injected
 * SharedPreferences under short keys. The result is saved as its enum's int value and mapped back
 * when read. Every write uses apply, so it is queued asynchronously rather than committed before
 * the call returns.
 */
package com.norlerio.pdd.data.storage

import android.content.SharedPreferences
import com.norlerio.pdd.utils.RateUsStatus
import javax.inject.Inject
import javax.inject.Named

class PreferencesRateUsStorage @Inject constructor(
	@Named("userPrefs")
	val preferences: SharedPreferences
) : RateUsStorage {
	companion object {
		private const val KEY_LAST_RATE_DATE = "lr"
		private const val KEY_RATE_RESULT = "rr"
		private const val KEY_LAUNCHES_COUNT = "lc"
	}

	private object RateUsStatusConverter {
		fun convert(status: RateUsStatus) =
			status.value

		/**
		 * An unknown stored int falls back to HAVE_NOT_BEEN_SHOWN rather than failing.
		 */
		fun convert(value: Int): RateUsStatus {
			for (status in RateUsStatus.values()) {
				if (status.value == value) return status
			}
			return RateUsStatus.HAVE_NOT_BEEN_SHOWN
		}
	}

	override fun getLastReviewOfferDate(): Long? {
		// -1 stands for a missing key, so a date that was actually saved as -1 would also read
		// back as null.
		return preferences.getLong(KEY_LAST_RATE_DATE, -1).let {
			if (it == -1L) null
			else it
		}
	}

	override fun saveLastReviewOfferDate(date: Long) {
		preferences.edit().putLong(KEY_LAST_RATE_DATE, date).apply()
	}

	override fun getLastReviewOfferResult(): RateUsStatus {
		return RateUsStatusConverter.convert(
			preferences.getInt(KEY_RATE_RESULT, RateUsStatus.HAVE_NOT_BEEN_SHOWN.value)
		)
	}

	override fun saveLastReviewOfferResult(result: RateUsStatus) {
		preferences.edit().putInt(
			KEY_RATE_RESULT,
			RateUsStatusConverter.convert(result)
		).apply()
	}

	override fun getLaunchesCount(): Int {
		return preferences.getInt(KEY_LAUNCHES_COUNT, 0)
	}

	override fun saveLaunchesCount(count: Int) {
		preferences.edit().putInt(KEY_LAUNCHES_COUNT, count).apply()
	}
}
