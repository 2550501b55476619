/*
 * One cited capture, with its topic, time span, teaching intent, note and optional links. Every
 * field is nullable, so callers must handle missing values. SerializedName maps the camelCase
 * fields to snake_case keys.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class CrossCitation(
    @SerializedName("capture_id")
    val captureId: String?,
    val topic: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("teaching_intent")
    val teachingIntent: String?,
    @SerializedName("student_note")
    val studentNote: String?,
    @SerializedName("source_url")
    val sourceUrl: String? = null,
    @SerializedName("reference_links")
    val referenceLinks: List<ReferenceLink>? = null
)
