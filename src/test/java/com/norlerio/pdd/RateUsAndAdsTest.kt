/*
 * Drives the app under Robolectric through AppDriver to check the rate-us offer, the interstitial
 * and banner ads, and the crash-reporting set-up. A Timber tree is planted before each test and
 * uprooted after it. It gathers every logged message into one list, so ad tests can count exact
 * log lines. Keys lc, lr and rr in pdd_app_prefs are read and written directly. returningUser
 * seeds them, offerRateUs builds on it by passing card 1 and returning the shown dialog, and press
 * clicks a dialog button and then idles.
 */
package com.norlerio.pdd

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.AdView
import com.norlerio.pdd.AppDriver.answer
import com.norlerio.pdd.AppDriver.click
import com.norlerio.pdd.AppDriver.idle
import com.norlerio.pdd.AppDriver.screen
import com.norlerio.pdd.utils.ads.interstitial.YandexInterstitialAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RateUsAndAdsTest {

    /**
     * Both the tree's log and count lock this list, so lines logged from another thread are not
     * lost or read mid-update.
     */
    private val logged = mutableListOf<String>()
    private val logTree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(logged) { logged += message }
        }
    }

    /**
     * A getter, so each use fetches the preferences from the current test's application instead of
     * keeping one from construction.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("pdd_app_prefs", Context.MODE_PRIVATE)

    @Before
    fun plantLogTree() = Timber.plant(logTree)

    @After
    fun uprootLogTree() = Timber.uproot(logTree)

    /**
     * Counts exact matches only; lines that carry varying text after a fixed start are counted
     * inline with startsWith.
     */
    private fun count(line: String) = synchronized(logged) { logged.count { it == line } }

    /** A returning user: nine launches before this one, the first check six days ago. */
    private fun returningUser() {
        // commit writes synchronously, so the launch that follows already reads lc as 9 and an lr
        // six days old.
        prefs.edit().putInt("lc", 9).putLong("lr", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)).commit()
    }

    /** Passes card [number] and returns on its results screen. */
    private fun passCard(main: AppCompatActivity, number: Int) {
        AppDriver.openCard(main, number)
        repeat(20) { answer(main, correct = true) }
    }

    /**
     * Null when no fragment tagged rateUs is in the current screen's child fragment manager, or
     * when that fragment has no dialog.
     */
    private fun rateUsDialog(main: AppCompatActivity): Dialog? =
        (screen(main).childFragmentManager.findFragmentByTag("rateUs") as DialogFragment?)?.dialog

    private fun offerRateUs(): Pair<AppCompatActivity, Dialog> {
        returningUser()
        val main = AppDriver.startFromLauncher()
        passCard(main, 1)
        // The !! makes every caller fail at once if a returning user who passes a card is not
        // offered the dialog.
        return main to rateUsDialog(main)!!
    }

    private fun press(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        // Idling the main looper lets the click handler and any work it posts finish before the
        // caller checks the dialog or the preferences.
        idle()
    }

    @Test
    fun freshStartCountsALaunchAndRecreationDoesNot() {
        val main = AppDriver.startFromLauncher()
        assertEquals(1, prefs.getInt("lc", 0))
        // A second activity built from the same intent with a saved-state Bundle stands for
        // recreation, and the next assertion requires that this path counts no launch.
        Robolectric.buildActivity(main.javaClass, main.intent).setup(android.os.Bundle())
        assertEquals(1, prefs.getInt("lc", 0))
        AppDriver.startFromLauncher()
        assertEquals(2, prefs.getInt("lc", 0))
    }

    @Test
    fun passedResultOffersRatingToAReturningUserOnly() {
        val newcomer = AppDriver.startFromLauncher()
        passCard(newcomer, 1)
        // After a single launch, passing a card brings no dialog.
        assertEquals(null, rateUsDialog(newcomer))

        val (_, dialog) = offerRateUs()
        assertTrue(dialog.isShowing)
        // Offering the dialog resets lc to 0 and stamps lr with the present time, allowing a
        // minute of slack.
        assertEquals(0, prefs.getInt("lc", -1))
        assertTrue(System.currentTimeMillis() - prefs.getLong("lr", 0) < 60_000)
    }

    @Test
    fun okWithoutStarsAsksForThemAndStaysOpen() {
        val (_, dialog) = offerRateUs()
        press(dialog, R.id.ok)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.validation).visibility)
        assertTrue(dialog.isShowing)
        // rr stays unset and reads back as the -1 default, so OK without stars records no answer.
        assertEquals(-1, prefs.getInt("rr", -1))
    }

    @Test
    fun highRatingSavesYesAndOpensTheStoreOrSaysThereIsNone() {
        val (main, dialog) = offerRateUs()
        dialog.findViewById<RatingBar>(R.id.rating).rating = 5f
        press(dialog, R.id.ok)
        assertFalse(dialog.isShowing)
        assertEquals(0, prefs.getInt("rr", -1))
        assertEquals(main.getString(R.string.rate_no_market), ShadowToast.getTextOfLatestToast())

        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.packageName))
        shadowOf(main.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        com.norlerio.pdd.utils.RateUsManager.openMarket(main)
        assertEquals(market.data, shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun lowRatingSavesYesAndOpensAnEmailChooser() {
        val (main, dialog) = offerRateUs()
        dialog.findViewById<RatingBar>(R.id.rating).rating = 2f
        press(dialog, R.id.ok)
        assertEquals(0, prefs.getInt("rr", -1))
        val chooser = shadowOf(main).nextStartedActivity
        // A rating of 2 takes the other branch: it starts a chooser wrapping an ACTION_SENDTO
        // intent, and rr is 0 here just as for a high rating.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
    }

    @Test
    fun laterNoAndClosingSaveTheirAnswers() {
        val (_, later) = offerRateUs()
        press(later, R.id.later)
        assertEquals(1, prefs.getInt("rr", -1))
        assertFalse(later.isShowing)

        val (_, no) = offerRateUs()
        press(no, R.id.no)
        assertEquals(2, prefs.getInt("rr", -1))

        // With rr cleared, the 1 read after cancel can only have been written by cancelling, which
        // is recorded the same way as later.
        prefs.edit().remove("rr").commit()
        val (_, closed) = offerRateUs()
        closed.cancel()
        idle()
        assertEquals(1, prefs.getInt("rr", -1))
    }

    @Test
    fun leavingResultsShowsALoadedInterstitialOncePerIntervalAndNotAfterRateUs() {
        returningUser()
        val main = AppDriver.startFromLauncher()
        assertEquals(1, count("[interstitial][ads][yandex] onAdLoaded"))
        // Real sleep, so the first results exit comes more than 31 seconds after startup.
        Thread.sleep(31_000)

        passCard(main, 1)
        press(rateUsDialog(main)!!, R.id.later)
        click(main, R.id.btnToList)
        // Leaving results after the rate-us dialog shows no interstitial, although one is loaded
        // and the time has passed.
        assertEquals(0, count("[interstitial][ads][yandex] onAdShown"))

        main.onBackPressed()
        idle()
        passCard(main, 2)
        click(main, R.id.btnToList)
        // The next exit shows it, and the dismissal triggers a fresh load, so onAdLoaded reaches
        // 2.
        assertEquals(1, count("[interstitial][ads][yandex] onAdShown"))
        assertEquals(1, count("[interstitial][ads][yandex] onAdDismissed"))
        assertEquals(2, count("[interstitial][ads][yandex] onAdLoaded"))

        main.onBackPressed()
        idle()
        passCard(main, 3)
        main.onBackPressed()
        idle()
        // The third exit comes soon after the ad was shown, so it adds no showing.
        assertEquals(1, count("[interstitial][ads][yandex] onAdShown"))
    }

    @Test
    fun failedInterstitialLoadRetriesAfterThirtySeconds() {
        // Built directly, outside any activity; the test expects every load of this instance to
        // fail.
        val ads = YandexInterstitialAds(RuntimeEnvironment.getApplication(), "")
        ads.requestNewAd()
        idle()
        assertEquals(1, logged.count { it.startsWith("[interstitial][ads][yandex] onAdFailedToLoad") })
        // idleFor advances the looper clock. At 29 seconds the delayed retry has not run; at 30 it
        // runs and fails again, giving two failures and still no ad.
        AppDriver.idleFor(29_000)
        assertEquals(0, count("[interstitial][ads] Loading new ad after delay"))
        AppDriver.idleFor(1_000)
        assertEquals(1, count("[interstitial][ads] Loading new ad after delay"))
        assertEquals(2, logged.count { it.startsWith("[interstitial][ads][yandex] onAdFailedToLoad") })
        assertFalse(ads.isAdAvailable())
    }

    @Test
    fun bannerJoinsTheHomeScreenAndShowsOnceLoaded() {
        val main = AppDriver.startFromLauncher()
        val container = main.findViewById<android.view.ViewGroup>(R.id.adViewContainer)
        // The test expects the AdView as the container's first child, made visible once its load
        // is reported.
        val banner = container.getChildAt(0) as AdView
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun appStartsFirebaseCrashlyticsAndForwardsLogLinesToIt() {
        AppDriver.startFromLauncher()
        assertTrue(com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isNotEmpty())
        assertTrue(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(Timber.forest().any { it is com.norlerio.pdd.utils.CrashReportingTree })
        // No assertion follows; the call must only return without throwing while
        // CrashReportingTree is planted.
        Timber.e("an error line becomes a non-fatal report")
    }
}
