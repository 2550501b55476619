/*
 * Request body carrying a link, its user and an optional space.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class LinkUploadRequest(
    val url: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("space_id") val spaceId: String? = null,
)
