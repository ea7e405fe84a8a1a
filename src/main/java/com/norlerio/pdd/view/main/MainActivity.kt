/*
 * Hosts the main screen. On creation it injects its managers, inflates the layout and adds a
 * banner ad that stays hidden until an ad loads. On a fresh start only, it resets the interstitial
 * timer and counts a launch for the rate-us prompt. It also answers the rate-us dialog by saving
 * the chosen status. A high rating then opens the store listing, and a lower one opens an email
 * chooser. Back presses go first to fireOnBackPressedEvent and reach the default handling only
 * when that returns false.
 */
package com.norlerio.pdd.view.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.norlerio.pdd.app.AppConfig
import com.norlerio.pdd.app.di.injector
import com.norlerio.pdd.databinding.ActivityMainBinding
import com.norlerio.pdd.utils.RateUsManager
import com.norlerio.pdd.utils.RateUsStatus
import com.norlerio.pdd.utils.ads.interstitial.InterstitialAdsManager
import com.norlerio.pdd.view.fireOnBackPressedEvent
import com.norlerio.pdd.view.rateus.RateUsDialogFragment
import javax.inject.Inject

class MainActivity : AppCompatActivity(), RateUsDialogFragment.RateUsListener {

    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var interstitialAdsManager: InterstitialAdsManager
    @Inject
    lateinit var rateUsManager: RateUsManager
    private lateinit var adView: AdView


    companion object {
        /**
         * Clearing the task and starting a new one leaves this activity as the only one, so
         * pressing back from it leaves the app.
         */
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the managers are set before any state
        // restoration or fragment callbacks that happen inside it.
        injector.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBannerAds(AppConfig.AdsConfig.ADMOB_BANNER_UNIT_ID)

        // savedInstanceState is null only on a fresh launch. Rotation or restored state therefore
        // neither counts a launch nor resets the ad timer.
        if (savedInstanceState == null) {
            interstitialAdsManager.resetLastShowTime()
            rateUsManager.incLaunchesCount()
        }
    }


    override fun onBackPressed() {
        if (!fireOnBackPressedEvent(this)) {
            super.onBackPressed()
        }
    }

    override fun onOk(rating: Int) {
        rateUsManager.saveStatus(RateUsStatus.YES)
        // The status is saved as YES whatever the rating. A rating of 4 or 5 opens the store,
        // while 3 or below opens the email chooser.
        if (rating >= 4) {
            RateUsManager.openMarket(this)
        } else {
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Обратная связь по Билетам ПДД")
            startActivity(Intent.createChooser(emailIntent, "Отправить сообщение"))
        }
    }

    override fun onLater() {
        rateUsManager.saveStatus(RateUsStatus.LATER)
    }

    override fun onNo() {
        rateUsManager.saveStatus(RateUsStatus.NO)
    }

    /**
     * Closing the dialog without a choice is recorded the same as choosing later.
     */
    override fun onClose() {
        rateUsManager.saveStatus(RateUsStatus.LATER)
    }

    private fun initBannerAds(unitId: String, vararg testDevices: String) {
        adView = AdView(this).apply {
            adUnitId = unitId
            adSize = AdSize.SMART_BANNER
            // The banner stays GONE until onAdLoaded, so a pending or failed load takes no space
            // in the container.
            visibility = View.GONE
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    visibility = View.VISIBLE
                }
            }
            loadAd(AdRequest.Builder().build())
        }

        binding.adViewContainer.addView(adView)
    }
}
