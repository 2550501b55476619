/*
 * Uploads a saved link capture in the background, then re-keys the local row to the id the server
 * returns. WorkManager supplies the capture id and URL as input data. The worker loads the capture
 * from the DAO to get its user and space, posts them through CaptureApi, and swaps the row on
 * success. Missing input or a missing row fails at once. Client errors other than 408 and 429 also
 * fail, while other responses and thrown exceptions are retried.
 */
package com.renteria.app.data.remote

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.renteria.app.data.local.CaptureDao

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class LinkUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val captureDao: CaptureDao,
    private val captureApi: CaptureApi,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Whoever enqueues this worker must put both strings under these keys, or the worker fails
     * without calling the server.
     */
    companion object {
        const val KEY_CAPTURE_ID = "capture_id"
        const val KEY_URL = "url"
    }

    override suspend fun doWork(): Result {
        val captureId = inputData.getString(KEY_CAPTURE_ID) ?: return Result.failure()
        val url = inputData.getString(KEY_URL) ?: return Result.failure()

        val capture = captureDao.getCaptureById(captureId) ?: return Result.failure()

        return try {
            val response = captureApi.uploadLink(
                LinkUploadRequest(
                    url = url,
                    userId = capture.userId,
                    spaceId = capture.spaceId,
                )
            )

            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // Replace the local id with the server-assigned capture id. @Update finds rows by
                // that key, so the old row goes and the re-keyed one is inserted.
                captureDao.deleteCapture(capture)
                captureDao.insertCapture(
                    capture.copy(
                        captureId = body.capture_id,
                        status = "uploaded",
                        analysisStatus = "processing",
                    )
                )
                Result.success()
            } else if (response.code() in 400..499 && response.code() !in listOf(408, 429)) {
                // The server rejected the link itself, which no later attempt changes.
                Result.failure()
            } else {
                // A 2xx response with an empty body also ends here, as do 408, 429 and 5xx codes
                // such as 503.
                Result.retry()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
