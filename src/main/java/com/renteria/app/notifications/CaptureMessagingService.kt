/*
 * Hands each new FCM token to PushRegistrar on an IO scope owned by the service. The SupervisorJob
 * keeps one failed registration from cancelling the others, and onDestroy cancels any registration
 * still running.
 */
package com.renteria.app.notifications

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Receives FCM's new tokens and registers each with the backend.
 */
@AndroidEntryPoint
class CaptureMessagingService : Hilt_CaptureMessagingService() {
    @Inject
    lateinit var pushRegistrar: PushRegistrar

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        scope.launch { pushRegistrar.register(token) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
