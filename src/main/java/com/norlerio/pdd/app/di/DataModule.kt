/*
 * Dagger module for storage. It binds the rate-us storage interface to its preferences-backed
 * implementation and provides a singleton database helper and SharedPreferences.
 */
package com.norlerio.pdd.app.di

import android.content.Context
import android.content.SharedPreferences

import com.norlerio.pdd.data.db.DBHelper
import com.norlerio.pdd.data.storage.PreferencesRateUsStorage
import com.norlerio.pdd.data.storage.RateUsStorage

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
abstract class DataModule {

    /**
     * Any request for RateUsStorage receives whatever Dagger builds for PreferencesRateUsStorage.
     */
    @Binds
    abstract fun bindRateUsStorage(storage: PreferencesRateUsStorage): RateUsStorage

    @Module
    companion object {
        @Provides
        @Singleton
        @JvmStatic
        fun provideDbHelper(context: Context): DBHelper = DBHelper(context)


        /**
         * Provide user preferences for store key/value.
         */
        @Provides
        @Named("userPrefs")
        @Singleton
        @JvmStatic
        fun provideUserPreferences(context: Context): SharedPreferences {
            // Injection points must use the "userPrefs" qualifier to get this private preferences
            // file.
            return context.getSharedPreferences("pdd_app_prefs", Context.MODE_PRIVATE)
        }
    }
}
