/*
 * Response body with a required token and user ID; email and name default to null and the
 * show_mcp_setup flag to false when built in Kotlin.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class GoogleAuthResponse(
    val token: String,
    @SerializedName("user_id") val userId: String,
    val email: String? = null,
    val name: String? = null,
    @SerializedName("show_mcp_setup") val showMcpSetup: Boolean = false
)
