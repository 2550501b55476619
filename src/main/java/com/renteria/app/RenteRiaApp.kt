package com.renteria.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * WorkManager builds its workers through HiltWorkerFactory, so CaptureUploadWorker and
 * LinkUploadWorker get their DAO and API from the app's component.
 */
@HiltAndroidApp
class RenteRiaApp : Hilt_RenteRiaApp(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager reads this on demand. workerFactory must already be injected, and
     * Hilt_RenteRiaApp.onCreate does that first.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
