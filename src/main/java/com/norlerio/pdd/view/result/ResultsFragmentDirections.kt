/*
 * Builds the NavDirections the results screen can follow: to the question screen with a
 * QuestionSetParams, to the themes or cards lists without arguments, and a graph-wide image-viewer
 * action taking a Question. The private constructor leaves the companion factories as the only
 * entry points.
 */
package com.norlerio.pdd.view.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norlerio.pdd.NavGraphDirections
import com.norlerio.pdd.R
import com.norlerio.pdd.model.Question
import com.norlerio.pdd.view.question.QuestionSetParams
import java.io.Serializable

class ResultsFragmentDirections private constructor() {
  /**
   * Private, so only actionToQuestionFragment creates it; arguments builds a new Bundle under
   * "params" each time it is read.
   */
  private data class ActionToQuestionFragment(
    val params: QuestionSetParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_questionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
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
    fun actionToQuestionFragment(params: QuestionSetParams): NavDirections =
        ActionToQuestionFragment(params)

    /**
     * These two actions carry only an action id and no arguments.
     */
    fun actionToThemesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_themesFragment)

    fun actionToCardsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_cardsFragment)

    /**
     * Delegates to the graph-wide directions so this screen can open the image viewer through the
     * same action.
     */
    fun actionGlobalViewImageActivity(question: Question): NavDirections =
        NavGraphDirections.actionGlobalViewImageActivity(question)
  }
}
