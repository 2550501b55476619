/*
 * Request body naming a new space for a user; userId is sent as user_id.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class CreateSpaceRequest(
    @SerializedName("user_id")
    val userId: String,
    val name: String
)
