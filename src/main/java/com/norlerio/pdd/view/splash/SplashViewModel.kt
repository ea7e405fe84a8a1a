/*
 * Runs the database helper's init on the IO dispatcher once initialWork gets an active observer,
 * then emits true to signal that setup is done.
 */
package com.norlerio.pdd.view.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.norlerio.pdd.data.db.DBHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class SplashViewModel @Inject constructor(dbHelper: DBHelper) : ViewModel() {
    val initialWork: LiveData<Boolean> = liveData(context = Dispatchers.IO) {
        Timber.d("[splash] Started initial work")
        dbHelper.init()
        Timber.d("[splash] Finished initial work")
        // This emit is reached only after init returns without throwing.
        emit(true)
    }
}
