/*
 * Root singleton Dagger component combining the app, data, ViewModel and ads modules. Each listed
 * screen calls its matching `inject` to receive fields.
 */
package com.norlerio.pdd.app.di

import com.norlerio.pdd.view.cards.CardsFragment
import com.norlerio.pdd.view.main.MainActivity
import com.norlerio.pdd.view.main.MainFragment
import com.norlerio.pdd.view.question.QuestionFragment
import com.norlerio.pdd.view.result.ResultsFragment
import com.norlerio.pdd.view.splash.SplashActivity
import com.norlerio.pdd.view.themes.ThemesFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, DataModule::class, ViewModelModule::class, AdsModule::class])
interface AppComponent {
    /**
     * Dagger fills only the injectable members visible to the declared type. A screen not listed
     * here cannot be injected by this component.
     */
    fun inject(fragment: ResultsFragment)
    fun inject(fragment: QuestionFragment)
    fun inject(fragment: ThemesFragment)
    fun inject(fragment: MainFragment)
    fun inject(fragment: CardsFragment)

    fun inject(activity: MainActivity)
    fun inject(activity: SplashActivity)
}
