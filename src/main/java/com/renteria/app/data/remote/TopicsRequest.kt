/*
 * Payload with a user id and an optional space id that defaults to null.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class TopicsRequest(
    @SerializedName("user_id")  val userId: String,
    @SerializedName("space_id") val spaceId: String? = null,
)
