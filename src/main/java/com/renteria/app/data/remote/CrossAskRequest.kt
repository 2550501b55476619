/*
 * A user's question; topK and spaceId default to null, and Gson leaves out null fields by default.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class CrossAskRequest(
    @SerializedName("user_id")
    val userId: String,
    val question: String,
    @SerializedName("top_k")
    val topK: Int? = null,
    @SerializedName("space_id")
    val spaceId: String? = null
)
