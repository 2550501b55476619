/*
 * Request body asking for a user's graph, optionally scoped to one space ID.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class GraphRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("space_id") val spaceId: String? = null
)
