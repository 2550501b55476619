/*
 * Registers a user's push token, with the platform defaulting to android.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class RegisterPushRequest(
    @SerializedName("user_id") val userId: String,
    val token: String,
    val platform: String = "android",
)
