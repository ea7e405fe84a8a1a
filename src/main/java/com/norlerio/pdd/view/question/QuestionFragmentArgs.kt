/*
 * Carries the single required QuestionSetParams argument of the question screen and converts it to
 * and from the two storage forms navigation uses, a Bundle and a SavedStateHandle, always under
 * the "params" key. Output from toBundle read back by fromBundle, or from toSavedStateHandle read
 * back by fromSavedStateHandle, gives an equal args object, since it is a data class over that one
 * value. Both readers reject a missing key or a null value with IllegalArgumentException, so a
 * screen opened without params fails at argument parsing rather than later.
 */
package com.norlerio.pdd.view.question

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

public data class QuestionFragmentArgs(
  public val params: QuestionSetParams
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // QuestionSetParams is Parcelable, so the value is written with putParcelable; the
    // Serializable and exception branches apply only to types that are neither.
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

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same type check as toBundle, but the value goes into the handle's key-value map instead of a
    // Bundle.
    if (Parcelable::class.java.isAssignableFrom(QuestionSetParams::class.java)) {
      result.set("params", this.params as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(QuestionSetParams::class.java)) {
      result.set("params", this.params as Serializable)
    } else {
      throw UnsupportedOperationException(QuestionSetParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
      // The bundle needs the app's class loader to rebuild the QuestionSetParams parcel; without
      // it, unmarshalling can fail with a class-not-found error.
      bundle.setClassLoader(QuestionFragmentArgs::class.java.classLoader)
      val __params : QuestionSetParams?
      if (bundle.containsKey("params")) {
        if (Parcelable::class.java.isAssignableFrom(QuestionSetParams::class.java) ||
            Serializable::class.java.isAssignableFrom(QuestionSetParams::class.java)) {
          __params = bundle.get("params") as QuestionSetParams?
        } else {
          throw UnsupportedOperationException(QuestionSetParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from an absent key, with its
        // own message.
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return QuestionFragmentArgs(__params)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionFragmentArgs {
      val __params : QuestionSetParams?
      if (savedStateHandle.contains("params")) {
        if (Parcelable::class.java.isAssignableFrom(QuestionSetParams::class.java) ||
            Serializable::class.java.isAssignableFrom(QuestionSetParams::class.java)) {
          __params = savedStateHandle.get<QuestionSetParams?>("params")
        } else {
          throw UnsupportedOperationException(QuestionSetParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return QuestionFragmentArgs(__params)
    }
  }
}
