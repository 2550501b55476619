/*
 * Uploads one locally stored capture's screenshot with the user id as metadata. On success it
 * saves the returned cloud id and sets the local row's status to "uploaded". WorkManager supplies
 * Context and parameters through assisted injection, and Dagger supplies the DAO and API.
 */
package com.renteria.app.data.remote

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.renteria.app.data.local.CaptureDao
import com.renteria.app.data.local.CaptureEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CaptureUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val captureDao: CaptureDao,
    private val captureApi: CaptureApi
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * This is the input data key. Whoever enqueues the work must put the local capture id
         * under it, or doWork fails at once.
         */
        const val KEY_CAPTURE_ID = "capture_id"
    }

    override suspend fun doWork(): Result {
        val captureId = inputData.getString(KEY_CAPTURE_ID) ?: return Result.failure()
        
        // Fetch the record from the local database
        val capture: CaptureEntity = captureDao.getCaptureById(captureId) ?: return Result.failure()
        
        val file = File(capture.screenshotPath)
        // A missing id, record or file returns failure, so WorkManager does not run the work
        // again. Only the network outcomes below return retry.
        if (!file.exists()) return Result.failure()

        // Prepare multipart upload
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val bodyPart = MultipartBody.Part.createFormData("image", file.name, requestFile)
        // JSONObject.quote escapes userId and wraps it in quotes, so a value such as a"b still
        // yields valid JSON: {"userId": "a\"b"}.
        val metaRequestBody = "{\"userId\": ${JSONObject.quote(capture.userId)}}".toRequestBody("application/json".toMediaTypeOrNull())

        return try {
            val response = captureApi.uploadCapture(bodyPart, metaRequestBody)
            // A non-2xx response or an empty body leads to retry. The row is updated only after
            // the server returns a capture_id.
            if (response.isSuccessful && response.body() != null) {
                // Update database
                val updated = capture.copy(
                    cloudCaptureId = response.body()!!.capture_id,
                    status = "uploaded"
                )
                captureDao.updateCapture(updated)
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
