/*
 * Request body naming a user and optionally a space, serialized with snake_case JSON keys.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class DueRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("space_id") val spaceId: String? = null
)
