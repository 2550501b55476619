package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

/**
 * One row in the scoped capture list.
 */
data class ScopedCaptureItem(
    @SerializedName("capture_id") val captureId: String,
    val topic: String?              = null,
    val subtopic: String?           = null,
    @SerializedName("source_url") val sourceUrl: String? = null,
    @SerializedName("saved_at")   val savedAt: String?   = null,
    /** Display name of whoever saved it. */
    @SerializedName("sharer_name") val sharerName: String? = null,
)
