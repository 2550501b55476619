/*
 * Links one capture, by its capture_id, to a topic string.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class TopicReel(
    @SerializedName("capture_id") val captureId: String,
    val topic: String,
)
