package com.norlerio.pdd.app.di

import android.content.Context

import com.norlerio.pdd.app.App

import dagger.Module
import dagger.Provides

/**
 * Hands the application, as the Context, to the modules that need one.
 */
@Module
class AppModule(private val app: App) {

    @Provides
    fun provideContext(): Context = app
}
