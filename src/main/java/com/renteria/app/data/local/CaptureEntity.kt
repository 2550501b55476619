package com.renteria.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved capture (a screenshot or a shared link) as this device keeps it. captureId is the
 * local id until the backend assigns its own; status follows the upload, analysisStatus the
 * backend's analysis.
 */
@Entity(tableName = "captures")
data class CaptureEntity(
    @PrimaryKey val captureId: String,
    val userId: String,
    val screenshotPath: String,
    val cloudCaptureId: String?,
    val appPackage: String,
    val timestamp: Long,
    val status: String,
    val analysisStatus: String,
    val ocrText: String?,
    val sourceUrl: String? = null,
    val spaceId: String? = null,
    val topic: String? = null,
    val finalExplanation: String? = null,
)
