package com.renteria.app.notifications

import com.renteria.app.data.UserIdProvider
import com.renteria.app.data.remote.CaptureApi
import com.renteria.app.data.remote.RegisterPushRequest
import javax.inject.Inject

/**
 * Tells the backend which FCM token reaches the current user.
 */
class PushRegistrar @Inject constructor(
    private val api: CaptureApi,
    private val userIdProvider: UserIdProvider,
) {
    /** A failed registration is only logged; FCM hands a token again when it changes. */
    suspend fun register(token: String) {
        // No exception leaves register, so callers can launch it without a handler.
        try {
            api.registerPush(RegisterPushRequest(userId = userIdProvider.userId, token = token))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
