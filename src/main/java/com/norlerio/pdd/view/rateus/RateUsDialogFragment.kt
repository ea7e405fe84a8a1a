/*
 * Shows a rating prompt as an AlertDialog built from an inflated layout, and reports the choice to
 * analytics and to the host activity if it implements RateUsListener. Each button logs an event,
 * calls the matching listener method, sets buttonPressed and then dismisses. onDismiss reads that
 * flag, so onClose fires only when the dialog goes away some other way, such as back or a tap
 * outside.
 */
package com.norlerio.pdd.view.rateus

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.norlerio.pdd.databinding.LayoutRateUsDialogBinding
import com.norlerio.pdd.utils.AnalyticsHelper
import com.norlerio.pdd.utils.ViewUtils

class RateUsDialogFragment : DialogFragment() {

    interface RateUsListener {
        fun onOk(rating: Int)
        fun onNo()
        fun onLater()
        fun onClose()
    }

    /**
     * Must be set before dismiss() in every button handler, because dismissing leads to onDismiss,
     * which checks it.
     */
    private var buttonPressed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.isCancelable = true

        val binding =
            LayoutRateUsDialogBinding.inflate(LayoutInflater.from(context), null, false)
        binding.ok.setOnClickListener {
            // A zero rating keeps the dialog open and only toggles the validation view; any
            // fractional rating would be truncated by toInt below, e.g. 2.5 becomes 2.
            val noRatingChosen = binding.rating.rating == 0.0f
            ViewUtils.toggle(binding.validation, noRatingChosen)
            if (noRatingChosen) {
                AnalyticsHelper.logEvent("rate_us_ok_clicked_without_rating")
            } else {
                AnalyticsHelper.logEvent(
                    "rate_us_ok_clicked_with_rating",
                    bundleOf(
                        "a_rating" to binding.rating.rating.toInt(),
                        // Each extra star multiplies the value by 1000
                        "value" to when (binding.rating.rating.toInt()) {
                            // Worked values: 3 stars logs 1,000,000 and 5 stars logs
                            // 1,000,000,000,000, which is why the product ends in a Long.
                            1 -> 1L
                            2 -> 1000L
                            3 -> 1000 * 1000L
                            4 -> 1000 * 1000 * 1000L
                            5 -> 1000 * 1000 * 1000 * 1000L
                            else -> 0L
                        }
                    )
                )
                (activity as? RateUsListener)?.onOk(binding.rating.rating.toInt())
                buttonPressed = true
                dismiss()
            }
        }
        binding.later.setOnClickListener {
            AnalyticsHelper.logEvent("rate_us_later_clicked")
            (activity as? RateUsListener)?.onLater()
            buttonPressed = true
            dismiss()
        }
        binding.no.setOnClickListener {
            AnalyticsHelper.logEvent("rate_us_no_clicked")
            (activity as? RateUsListener)?.onNo()
            buttonPressed = true
            dismiss()
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!buttonPressed) {
            (activity as? RateUsListener)?.onClose()
        }
        super.onDismiss(dialog)
    }
}
