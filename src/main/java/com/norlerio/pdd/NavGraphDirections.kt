/*
 * Builds the navigation action that opens the image-viewing activity with one Question argument.
 * The private constructor and companion factory are the only way to get a NavDirections for it.
 * The argument Bundle is rebuilt each time `arguments` is read.
 */
package com.norlerio.pdd

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.norlerio.pdd.model.Question

import java.io.Serializable

class NavGraphDirections private constructor() {
    private data class ActionGlobalViewImageActivity(
        val question: Question
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_viewImageActivity

          @Suppress("UNCHECKED_CAST")
          override val arguments: Bundle
            get() {
            val result = Bundle()
            // The check is on the Question class, not the instance. Parcelable wins if Question
            // implements both. If it implements neither, reading `arguments` throws.
            if (Parcelable::class.java.isAssignableFrom(Question::class.java)) {
                result.putParcelable("question", question as Parcelable)
            } else {
                if (Serializable::class.java.isAssignableFrom(Question::class.java)) {
                    result.putSerializable("question", question as Serializable)
                } else {
                    throw UnsupportedOperationException(Question::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    companion object {
        fun actionGlobalViewImageActivity(question: Question): NavDirections =
                ActionGlobalViewImageActivity(question)
    }
}
