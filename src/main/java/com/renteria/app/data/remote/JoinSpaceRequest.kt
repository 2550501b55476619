/*
 * Request body pairing a user ID with an invite code; both fields are required and non-null.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class JoinSpaceRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("invite_code") val inviteCode: String
)
