/*
 * Payload naming a user, an optional space, and a result limit that defaults to 30.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class ScopedListRequest(
    @SerializedName("user_id")  val userId: String,
    @SerializedName("space_id") val spaceId: String? = null,
    val limit: Int  = 30,
)
