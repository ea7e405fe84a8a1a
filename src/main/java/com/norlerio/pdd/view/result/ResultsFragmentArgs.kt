/*
 * Carries the one required ResultParams argument of the results screen under the key "params" and
 * converts it to and from a Bundle or a SavedStateHandle. Each direction checks at run time
 * whether ResultParams is Parcelable or Serializable and uses the matching put or cast. It throws
 * UnsupportedOperationException when the type is neither. Reading throws IllegalArgumentException
 * when the key is absent or holds null, so a built instance always has a non-null params.
 */
package com.norlerio.pdd.view.result

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ResultsFragmentArgs(
    val params: ResultParams
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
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

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same key and type checks as toBundle, but stores the object in the handle.
        if (Parcelable::class.java.isAssignableFrom(ResultParams::class.java)) {
            result.set("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResultParams::class.java)) {
            result.set("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(ResultParams::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultsFragmentArgs {
            // Sets the bundle's class loader to this class's loader so that a Parcelable params of
            // an app class can be unmarshalled.
            bundle.classLoader = ResultsFragmentArgs::class.java.classLoader
            val __params : ResultParams?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(ResultParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(ResultParams::class.java)) {
                    // The value is read untyped and cast; a non-null value of another type under
                    // "params" would throw ClassCastException.
                    __params = bundle.get("params") as ResultParams?
                } else {
                    throw UnsupportedOperationException(ResultParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null gets its own message, separate from the missing-key
                // case below.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return ResultsFragmentArgs(__params)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResultsFragmentArgs {
            // Unlike fromBundle, no class loader step is needed because the handle returns stored
            // objects directly.
            val __params : ResultParams?
            if (savedStateHandle.contains("params")) {
                if (Parcelable::class.java.isAssignableFrom(ResultParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(ResultParams::class.java)) {
                    __params = savedStateHandle.get<ResultParams?>("params")
                } else {
                    throw UnsupportedOperationException(ResultParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return ResultsFragmentArgs(__params)
        }
    }
}
