/*
 * ViewModelProvider factory backed by the Dagger multibound map from ViewModel class to provider.
 * ViewModelModule fills that map.
 */
package com.norlerio.pdd.app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: MutableMap<Class<out ViewModel?>?, Provider<ViewModel?>?>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match is tried first.
        var creator: Provider<out ViewModel?>? = creators[modelClass]
        if (creator == null) {
            // As a fallback, the first entry whose key is a subclass of the requested class is
            // used. For example, asking for ViewModel itself returns whichever entry the map
            // iterates first.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key!!)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        }
        // Any failure inside the provider is rethrown wrapped in a RuntimeException.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
