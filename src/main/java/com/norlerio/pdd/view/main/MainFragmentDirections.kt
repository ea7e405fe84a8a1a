/*
 * Builds the navigation actions available from the main screen: a question-set action that carries
 * a QuestionSetParams under the "params" key, two argument-less actions to the cards and themes
 * screens, and a pass-through to the graph-wide image-viewer action. Callers hand the returned
 * NavDirections to a navigation controller, which reads actionId and arguments.
 */
package com.norlerio.pdd.view.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norlerio.pdd.NavGraphDirections
import com.norlerio.pdd.R
import com.norlerio.pdd.model.Question
import com.norlerio.pdd.view.question.QuestionSetParams
import java.io.Serializable

/**
 * The constructor is private, so this class is used only through its companion factories and is
 * never instantiated.
 */
class MainFragmentDirections private constructor() {
  private data class ActionToQuestionFragment(
    public val params: QuestionSetParams
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_questionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // QuestionSetParams is Parcelable through @Parcelize, so this branch is the one taken and
        // the value is stored with putParcelable.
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

  public companion object {
    public fun actionToQuestionFragment(params: QuestionSetParams): NavDirections =
        ActionToQuestionFragment(params)

    public fun actionToCardsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_cardsFragment)

    public fun actionToThemesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_themesFragment)

    public fun actionGlobalViewImageActivity(question: Question): NavDirections =
        NavGraphDirections.actionGlobalViewImageActivity(question)
  }
}
