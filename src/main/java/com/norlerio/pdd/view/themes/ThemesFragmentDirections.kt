/*
 * Builds navigation actions for the themes screen. One carries QuestionSetParams to the question
 * screen. The other is taken from the global graph and opens a question's image. The private
 * constructor leaves the companion functions as the only entry point.
 */
package com.norlerio.pdd.view.themes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.norlerio.pdd.NavGraphDirections
import com.norlerio.pdd.R
import com.norlerio.pdd.model.Question
import com.norlerio.pdd.view.question.QuestionSetParams
import java.io.Serializable

class ThemesFragmentDirections private constructor() {
    /**
     * As a data class, two actions with equal params compare as equal.
     */
    private data class ActionToQuestionFragment(
        val params: QuestionSetParams) : NavDirections {
        override val actionId: Int = R.id.action_to_questionFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored as Parcelable under "params". A type that implements neither makes
                // reading the arguments throw.
                if (Parcelable::class.java.isAssignableFrom(QuestionSetParams::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(QuestionSetParams::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    throw UnsupportedOperationException(QuestionSetParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToQuestionFragment(params: QuestionSetParams): NavDirections = ActionToQuestionFragment(params)

        fun actionGlobalViewImageActivity(question: Question): NavDirections = NavGraphDirections.actionGlobalViewImageActivity(question)
    }
}
