/*
 * Request body sending an ID token together with a nullable device identifier.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class GoogleAuthRequest(
    @SerializedName("id_token") val idToken: String,
    @SerializedName("device_id") val deviceId: String?
)
