/*
 * Shows a launch screen that waits for the view model's database setup to finish and then opens
 * the main screen.
 */
package com.norlerio.pdd.view.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.norlerio.pdd.app.di.injector
import com.norlerio.pdd.view.main.MainActivity
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before the view model
        // is requested.
        injector.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
        // The emitted value is ignored, and any emission starts MainActivity.
        viewModel.initialWork.observe(this, Observer {
            MainActivity.start(this)
        })
    }
}
