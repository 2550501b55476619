package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

// ═══════════════════════════════════════════════════════════
// VIDEO CITATIONS
// ═══════════════════════════════════════════════════════════

data class VideoCitation(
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
