/*
 * Holds the image screen's one required argument, a Question, and converts it to and from a Bundle
 * or a SavedStateHandle under the key "question". Each conversion first checks by reflection
 * whether Question implements Parcelable or Serializable. If it implements neither, the conversion
 * throws UnsupportedOperationException. Both readers also throw IllegalArgumentException when the
 * key is absent or holds null. So a successfully read instance always has a non-null question.
 * ViewImageActivity gets its instance through navArgs, which reads the activity's intent extras as
 * a Bundle.
 */
package com.norlerio.pdd.view.image

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.norlerio.pdd.model.Question
import java.io.Serializable

data class ViewImageActivityArgs(
    val question: Question

) : NavArgs {
    /**
     * The warning is silenced because the cast from Question to an interface cannot be proven
     * statically. At run time the cast is reached only after isAssignableFrom has confirmed it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Question that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Question::class.java)) {
            result.putParcelable("question", this.question as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Question::class.java)) {
            result.putSerializable("question", this.question as Serializable)
        } else {
            throw UnsupportedOperationException(Question::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Does the same checks in the same order as toBundle, but puts the value into a new
     * SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Question::class.java)) {
            result.set("question", this.question as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Question::class.java)) {
            result.set("question", this.question as Serializable)
        } else {
            throw UnsupportedOperationException(Question::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewImageActivityArgs {
            // Using this class's loader lets the bundle unparcel the app's own Question class.
            // With a default loader, reading a Parcelable of an app class can fail with
            // ClassNotFoundException.
            bundle.classLoader = ViewImageActivityArgs::class.java.classLoader
            val __question : Question?
            if (bundle.containsKey("question")) {
                if (Parcelable::class.java.isAssignableFrom(Question::class.java) ||
                    Serializable::class.java.isAssignableFrom(Question::class.java)) {
                    // get returns whatever object is stored. A value of another type fails this
                    // cast with ClassCastException, not with the argument errors below.
                    __question = bundle.get("question") as Question?
                } else {
                    throw UnsupportedOperationException(Question::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key.
                // Both failure paths throw, so only a non-null question reaches the constructor.
                if (__question == null) {
                    throw IllegalArgumentException("Argument \"question\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"question\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ViewImageActivityArgs(__question)
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle. It uses the same key, the same interface
         * check, and the same two IllegalArgumentException cases. No class loader needs setting
         * here.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ViewImageActivityArgs {
            val __question : Question?
            if (savedStateHandle.contains("question")) {
                if (Parcelable::class.java.isAssignableFrom(Question::class.java) ||
                    Serializable::class.java.isAssignableFrom(Question::class.java)) {
                    __question = savedStateHandle["question"]
                } else {
                    throw UnsupportedOperationException(Question::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__question == null) {
                    throw IllegalArgumentException("Argument \"question\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"question\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ViewImageActivityArgs(__question)
        }
    }
}
