package com.renteria.app.ui.home

/**
 * A row for one saved capture; sharerName is null when not shared.
 */
data class HomeCard(
    val captureId: String,
    val topic: String?,
    val analysisStatus: String,
    val savedAtMillis: Long,
    // Who shared it; null when not set.
    val sharerName: String? = null,
)
