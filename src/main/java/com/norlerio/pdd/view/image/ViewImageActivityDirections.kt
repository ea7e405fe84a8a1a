/*
 * Exposes the navigation graph's global action for opening the image viewer with a Question, under
 * this screen's own name.
 */
package com.norlerio.pdd.view.image

import androidx.navigation.NavDirections
import com.norlerio.pdd.NavGraphDirections
import com.norlerio.pdd.model.Question

class ViewImageActivityDirections private constructor() {
    companion object {
        fun actionGlobalViewImageActivity(
            question: Question
        ): NavDirections = NavGraphDirections.actionGlobalViewImageActivity(question)
    }
}
