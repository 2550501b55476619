/*
 * Stores screen captures and shared links locally, uploads them, and polls the server for their
 * analysis. Each save first inserts a pending CaptureEntity through CaptureDao. Screenshots are
 * always handed to CaptureUploadWorker. Links are uploaded inline and fall back to
 * LinkUploadWorker if that fails. Both background paths go through enqueueUpload, which applies
 * the same network constraint and backoff.
 */
package com.renteria.app.data.repository

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.renteria.app.data.UserIdProvider
import com.renteria.app.data.local.CaptureDao
import com.renteria.app.data.local.CaptureEntity
import com.renteria.app.data.remote.CaptureApi
import com.renteria.app.data.remote.CaptureStatusResponse
import com.renteria.app.data.remote.CaptureUploadWorker
import com.renteria.app.data.remote.LinkUploadRequest
import com.renteria.app.data.remote.LinkUploadWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CaptureRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val captureDao: CaptureDao,
    private val captureApi: CaptureApi,
    private val userIdProvider: UserIdProvider
) : CaptureRepository {

    private val workManager = WorkManager.getInstance(context)

    override suspend fun saveAndUploadCapture(
        imagePath: String,
        appPackage: String,
        screenWidth: Int,
        screenHeight: Int
    ): String {
        // The ID is generated locally because the server has not seen this capture yet; the worker
        // and the caller both use it to find the row.
        val captureId = UUID.randomUUID().toString()
        
        // The unnamed null arguments fill positional CaptureEntity parameters, so their order must
        // match the entity's constructor.
        val capture = CaptureEntity(
            captureId = captureId,
            userId = userIdProvider.userId,
            screenshotPath = imagePath,
            null,
            appPackage = appPackage,
            timestamp = System.currentTimeMillis(),
            status = "pending",
            analysisStatus = "pending",
            null
        )

        // The row must exist before the worker is enqueued, since the worker receives only the
        // capture ID.
        captureDao.insertCapture(capture)

        enqueueUpload(
            CaptureUploadWorker::class.java,
            Data.Builder().putString(CaptureUploadWorker.KEY_CAPTURE_ID, captureId).build()
        )

        // Returns the local ID; the server-side ID is not known at this point.
        return captureId
    }

    override suspend fun saveAndUploadLink(
        url: String,
        spaceId: String?
    ): String {
        val captureId = UUID.randomUUID().toString()

        // Links have no screenshot, so screenshotPath is empty and appPackage is set to
        // "shared_link" for link rows.
        val capture = CaptureEntity(
            captureId = captureId,
            userId = userIdProvider.userId,
            screenshotPath = "",
            null,
            appPackage = "shared_link",
            timestamp = System.currentTimeMillis(),
            status = "pending",
            analysisStatus = "pending",
            null,
            sourceUrl = url,
            spaceId = spaceId
        )

        captureDao.insertCapture(capture)

        // Link uploads run inline first. When that upload does not go through, LinkUploadWorker
        // takes it over once a network is available.
        try {
            val request = LinkUploadRequest(
                url = url,
                userId = capture.userId,
                spaceId = spaceId
            )

            val response = captureApi.uploadLink(request)
            // Only a successful response with a body counts; any other response falls through to
            // the background worker.
            if (response.isSuccessful && response.body() != null) {
                val serverId = response.body()!!.capture_id
                
                // Update local entity with server ID and status
                val updatedCapture = capture.copy(
                    captureId = serverId,
                    status = "uploaded",
                    analysisStatus = "processing"
                )
                // Replace the old entry with one keyed by the server ID
                captureDao.deleteCapture(capture) 
                captureDao.insertCapture(updatedCapture)
                // The caller receives the server ID here, but the local ID on the fallback path
                // below.
                return serverId
            }
        } catch (e: Exception) {
            // Network or parsing errors are swallowed so the link still reaches the worker path.
            e.printStackTrace()
        }

        // The worker receives the URL as well as the local ID.
        enqueueUpload(
            LinkUploadWorker::class.java,
            Data.Builder()
                .putString(LinkUploadWorker.KEY_CAPTURE_ID, captureId)
                .putString(LinkUploadWorker.KEY_URL, url)
                .build()
        )

        return captureId
    }

    override suspend fun pollForResult(
        captureId: String,
        maxAttempts: Int,
        delayMs: Long
    ): Flow<CaptureStatusResponse> = flow {
        // The flow is cold, so each collection starts polling again from zero. Every loop pass
        // counts, including failed requests or ones with no body; those passes emit nothing. With
        // maxAttempts 3 and delayMs 2000, at most 3 requests are made over roughly 6 seconds,
        // because the delay also follows the last one.
        var attempts = 0
        
        while (attempts < maxAttempts) {
            try {
                val response = captureApi.getCaptureStatus(captureId)
                
                if (response.isSuccessful && response.body() != null) {
                    val status = response.body()!!
                    emit(status)
                    
                    // Stop polling if complete or failed
                    if (status.status == "complete" || status.status == "failed") {
                        // Ends the flow right after the final status is emitted, skipping the
                        // remaining attempts and the delay.
                        return@flow
                    }
                }
            } catch (e: Exception) {
                // Continue polling on error
                e.printStackTrace()
            }
            
            attempts++
            delay(delayMs)
        }
    }

    override fun getRecentCaptures(limit: Int): Flow<List<CaptureEntity>> {
        return captureDao.getRecentCaptures(limit)
    }

    /** Enqueues [worker] with [input]; both upload workers share these rules. */
    private fun enqueueUpload(worker: Class<out ListenableWorker>, input: Data) {
        // Work waits until some network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // With exponential backoff starting at 10 seconds, retries wait roughly 10, 20, 40 seconds
        // and so on.
        val uploadWorkRequest = OneTimeWorkRequest.Builder(worker)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .setInputData(input)
            .build()

        workManager.enqueue(uploadWorkRequest)
    }
}
