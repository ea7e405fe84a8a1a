/*
 * Builds navigation actions for the cards screen. One action leads to the question screen and
 * carries QuestionSetParams in its arguments Bundle under the key "params". The other delegates to
 * the global image-viewing action. The private constructor leaves the companion factories as the
 * only entry points.
 */
package com.norlerio.pdd.view.cards

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.norlerio.pdd.NavGraphDirections
import com.norlerio.pdd.R
import com.norlerio.pdd.model.Question
import com.norlerio.pdd.view.question.QuestionSetParams
import java.io.Serializable

class CardsFragmentDirections private constructor() {

    /**
     * As a data class, two actions with equal params compare equal.
     */
    private data class ActionToQuestionFragment(val params: QuestionSetParams) : NavDirections {

        override val actionId: Int get() {
            return R.id.action_to_questionFragment
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            // The Parcelable check comes first, so a type that is both Parcelable and Serializable
            // is stored as Parcelable. Both checks look at the declared class, not at the runtime
            // instance.
            if (Parcelable::class.java.isAssignableFrom(QuestionSetParams::class.java)) {
                result.putParcelable("params", params as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(QuestionSetParams::class.java)) {
                result.putSerializable("params", params as Serializable)
            } else {
                // This is thrown only when arguments is read, not when the action is created.
                throw UnsupportedOperationException(QuestionSetParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {

        fun actionToQuestionFragment(params: QuestionSetParams): NavDirections {
            return ActionToQuestionFragment(
                params
            )
        }

        fun actionGlobalViewImageActivity(question: Question): NavDirections {
            // Same action as in NavGraphDirections, reachable here from this screen's directions.
            return NavGraphDirections.actionGlobalViewImageActivity(question)
        }
    }
}
