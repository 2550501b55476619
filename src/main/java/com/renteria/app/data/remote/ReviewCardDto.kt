/*
 * Carries one review card read from JSON, where @SerializedName binds the snake_case keys to
 * camelCase properties.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Only topic, startTime and endTime may be null.
 */
data class ReviewCardDto(
    @SerializedName("card_id") val cardId: String,
    val front:      String,
    val back:       String,
    val topic:      String?,
    @SerializedName("capture_id") val captureId: String,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time")   val endTime:   String? = null,
)
