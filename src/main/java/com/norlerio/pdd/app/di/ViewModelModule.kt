/*
 * Dagger module that exposes ViewModelFactory as the ViewModelProvider.Factory. It adds the splash
 * and question-set ViewModels to the class-keyed provider map.
 */
package com.norlerio.pdd.app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.norlerio.pdd.view.question.QuestionSetViewModel
import com.norlerio.pdd.view.splash.SplashViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuestionSetViewModel::class)
    abstract fun bindQuestionSetViewModel(viewModel: QuestionSetViewModel): ViewModel
}
