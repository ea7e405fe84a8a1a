/*
 * Extension properties give an Activity, or an attached Fragment, the shared AppComponent by
 * casting its application to App.
 */
@file:JvmName("AppComponentKt")

package com.norlerio.pdd.app.di

import android.app.Activity

import androidx.fragment.app.Fragment

import com.norlerio.pdd.app.App

val Activity.injector: AppComponent get() = (application as App).appComponent
val Fragment.injector: AppComponent get() = (requireActivity().application as App).appComponent
