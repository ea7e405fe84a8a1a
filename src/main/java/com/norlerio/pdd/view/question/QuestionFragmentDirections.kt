/*
 * Builds the navigation actions available from the question screen: moving to results with a
 * ResultParams stored under "params", or opening the graph-wide image viewer for a Question.
 */
package com.norlerio.pdd.view.question

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.norlerio.pdd.NavGraphDirections
import com.norlerio.pdd.R
import com.norlerio.pdd.model.Question
import com.norlerio.pdd.view.result.ResultParams
import java.io.Serializable

public class QuestionFragmentDirections private constructor() {
  /**
   * Pairs the results action id with its argument; as a data class, two instances with equal
   * params compare equal.
   */
  private data class ActionToResultsFragment(
    public val params: ResultParams
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_resultsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable types take this branch and Serializable ones the next; a type that is neither
        // makes reading the arguments throw.
        if (Parcelable::class.java.isAssignableFrom(ResultParams::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResultParams::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          throw UnsupportedOperationException(ResultParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToResultsFragment(params: ResultParams): NavDirections =
        ActionToResultsFragment(params)

    public fun actionGlobalViewImageActivity(question: Question): NavDirections =
        NavGraphDirections.actionGlobalViewImageActivity(question)
  }
}
