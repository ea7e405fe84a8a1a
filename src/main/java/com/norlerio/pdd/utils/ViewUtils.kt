package com.norlerio.pdd.utils

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

object ViewUtils {
    /**
     * Tints the view's background with the colour resource, keeping the background's shape.
     */
    fun setButtonBackColor(view: View, colorResourceId: Int) {
        ViewCompat.setBackgroundTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(view.context, colorResourceId))
        )
    }

    fun toggle(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
