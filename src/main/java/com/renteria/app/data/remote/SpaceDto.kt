/*
 * Describes one space by id, name, invite code and member count, each keyed by its snake_case JSON
 * name.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class SpaceDto(
    @SerializedName("space_id")     val spaceId: String,
    val name:                       String,
    @SerializedName("invite_code")  val inviteCode: String,
    @SerializedName("member_count") val memberCount: Int,
)
