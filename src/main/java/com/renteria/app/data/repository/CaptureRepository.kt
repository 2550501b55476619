package com.renteria.app.data.repository

import com.renteria.app.data.local.CaptureEntity
import com.renteria.app.data.remote.CaptureStatusResponse
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for managing capture operations.
 *
 * Defines the contract for saving captures locally, uploading to remote,
 * and polling for processing results.
 */
interface CaptureRepository {

    /**
     * Save a capture locally and upload to the backend.
     *
     * @param imagePath Path on device to the captured image
     * @param appPackage Package of the source application
     * @param screenWidth Device screen width in pixels
     * @param screenHeight Device screen height in pixels
     * @return The capture ID for tracking
     */
    suspend fun saveAndUploadCapture(
        imagePath: String,
        appPackage: String,
        screenWidth: Int,
        screenHeight: Int
    ): String

    /**
     * Save an external link locally and sync to a space.
     *
     * @param url The external link
     * @param spaceId Space identifier
     * @return Capture ID
     */
    suspend fun saveAndUploadLink(
        url: String,
        spaceId: String?
    ): String

    /**
     * Poll the backend for capture processing status.
     *
     * @param captureId Unique capture identifier
     * @param maxAttempts Max polling iterations (default: 15)
     * @param delayMs Milliseconds between polls (default: 2000ms = 30s total)
     * @return Flow of status responses
     */
    suspend fun pollForResult(
        captureId: String,
        maxAttempts: Int = 15,
        delayMs: Long = 2000L
    ): Flow<CaptureStatusResponse>

    /**
     * Get recent captures for display in the app.
     *
     * @param limit Max number of captures to return
     * @return Flow of capture entities
     */
    fun getRecentCaptures(limit: Int = 20): Flow<List<CaptureEntity>>
}
