package com.renteria.app.data

import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.renteria.app.AppTest
import com.renteria.app.capture.ShareReceiverActivity
import com.renteria.app.data.remote.CaptureUploadWorker
import com.renteria.app.data.remote.GraphEdge
import com.renteria.app.data.remote.GraphRequest
import com.renteria.app.data.remote.LinkUploadWorker
import com.renteria.app.di.NetworkModule
import java.io.File
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import stubs.backend.BackendStandIn

class CaptureTest : AppTest() {
    private val workManager get() = WorkManager.getInstance(app)
    /**
     * Each read of shot writes the three bytes again, so the file exists whenever a test uses it.
     */
    private val shot get() = File(app.filesDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

    @Before
    fun workManagerWithTheAppsWorkerFactory() {
        // Runs before each test, so that any work a save enqueues is built by the app's factory
        // and runs on the calling thread once its constraints are marked met.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    /**
     * Each call builds and creates a new ShareReceiverActivity only to read its captureRepository.
     */
    private fun repository() = Robolectric.buildActivity(ShareReceiverActivity::class.java).create().get().captureRepository

    /**
     * The package name and the 1080 x 2400 size are fixed test values. The returned id is the one
     * compared with the row's captureId below.
     */
    private fun save(path: String) = runBlocking { repository().saveAndUploadCapture(path, "com.example.reels", 1080, 2400) }

    /**
     * first() takes the current list from the Flow once instead of collecting it.
     */
    private fun rows() = runBlocking { repository().getRecentCaptures().first() }

    /**
     * getWorkInfoById may give null before the work is known, so null simply keeps waiting.
     * waitFor gives up after 10 seconds.
     */
    private fun waitUntilSucceeded(id: UUID) = waitFor { workManager.getWorkInfoById(id).get()?.state == WorkInfo.State.SUCCEEDED }

    @Test
    fun screenCaptureIsStoredAndUploadedByItsWorker() {
        val id = save(shot.path)
        // The save enqueues its upload tagged with the worker's class name. single() fails if
        // there is not exactly one.
        val work = workManager.getWorkInfosByTag(CaptureUploadWorker::class.java.name).get().single()
        // Until its constraints are marked met, the test WorkManager leaves the request enqueued
        // and the worker does not run.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        waitUntilSucceeded(work.id)
        val row = rows().single()
        assertEquals(listOf(id, "srv-1", "uploaded"), listOf(row.captureId, row.cloudCaptureId, row.status))
        val uploaded = backend.captures.single()
        assertEquals(listOf(userId, "shot.png"), listOf(uploaded.userId, uploaded.source))
    }

    @Test
    fun uploadWorkerFailsWithoutIdRowOrFileAndRetriesOnNetworkError() {
        // Builds the worker directly and calls doWork, bypassing WorkManager, so each input case
        // returns its Result at once.
        fun upload(vararg input: Pair<String, Any?>) = runBlocking {
            TestListenableWorkerBuilder<CaptureUploadWorker>(app).setWorkerFactory(app.workerFactory)
                .setInputData(workDataOf(*input)).build().doWork()
        }
        assertEquals(Result.failure(), upload())
        assertEquals(Result.failure(), upload("capture_id" to "unknown"))
        // A row exists for this id, but its file does not.
        assertEquals(Result.failure(), upload("capture_id" to save("/no/such/shot.png")))
        val id = save(shot.path)
        // With the server stopped the request fails, and the worker is expected to ask for a retry
        // rather than fail.
        backend.stop()
        assertEquals(Result.retry(), upload("capture_id" to id))
    }

    @Test
    fun linkSavedOfflineIsUploadedByItsWorkerIntoItsSpaceAndOnlineLinksReturnTheServersId() {
        val port = URI(backend.baseUrl).port
        backend.stop()
        val offline = runBlocking { repository().saveAndUploadLink("https://reels.example/knife-skills", "space-1") }
        // While the server is down, the link stays local under its local id with status pending.
        assertEquals(listOf(offline to "pending"), rows().map { it.captureId to it.status })
        // A new instance starts with empty lists, so its first capture is srv-1 again.
        val restarted = BackendStandIn(port).start()
        val work = workManager.getWorkInfosByTag(LinkUploadWorker::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        waitUntilSucceeded(work.id)
        // Once uploaded, the row's captureId is replaced by the server id, and analysis is still
        // processing.
        assertEquals(listOf(Triple("srv-1", "uploaded", "processing")), rows().map { Triple(it.captureId, it.status, it.analysisStatus) })
        assertEquals("space-1", restarted.captures.single().spaceId)

        // The server is up, so this save gets srv-2 straight away, and the list puts it ahead of
        // srv-1.
        val online = runBlocking { repository().saveAndUploadLink("https://reels.example/sourdough-starter", null) }
        assertEquals(listOf("srv-2", "srv-1"), rows().map { it.captureId })
        assertEquals("srv-2", online)
        restarted.stop()
    }

    @Test
    fun pollingStopsOnCompleteOrAfterMaxAttemptsAndRecentCapturesAreNewestFirst() {
        val repository = repository()
        val first = backend.store(userId, null, "https://reels.example/knife-skills")
        val second = backend.store(userId, null, "https://reels.example/sourdough-starter")
        runBlocking {
            assertEquals(listOf("processing", "complete"), repository.pollForResult(first.id, 5, 1).toList().map { it.status })
            // With 1 in place of 5 only one poll happens, so the flow ends while the capture is
            // still processing.
            assertEquals(listOf("processing"), repository.pollForResult(second.id, 1, 1).toList().map { it.status })
        }

        val older = save(shot.path)
        // The sleep keeps the two save times apart, so the newest-first order has a defined
        // answer.
        Thread.sleep(5)
        val newer = save(shot.path)
        assertEquals(listOf(newer, older), rows().map { it.captureId })
        // A limit of 1 keeps only the newest row.
        assertEquals(listOf(newer), runBlocking { repository.getRecentCaptures(1).first() }.map { it.captureId })
    }

    @Test
    fun knowledgeGraphHasNodesAndEdgesFromSavedCaptures() {
        // analysed sets polls to 2, so both count as complete. Each URL's last path segment is
        // split into words longer than two letters: knife and skills, then knife and sharpening.
        analysed("https://reels.example/knife-skills")
        analysed("https://reels.example/knife-sharpening")
        // The API is built from NetworkModule's providers directly, outside the app's component.
        val api = NetworkModule.provideCaptureApi(NetworkModule.provideRetrofit())
        val graph = runBlocking { api.knowledgeGraph(GraphRequest(userId)) }.body()!!
        assertEquals(setOf("srv-1", "srv-2", "term:knife", "term:skills", "term:sharpening"), graph.nodes.map { it.id }.toSet())
        // knife is a term of both captures, so its node value is 2, while skills and sharpening
        // have one capture each.
        assertEquals(2, graph.nodes.single { it.id == "term:knife" }.value)
        assertEquals(
            setOf(GraphEdge("srv-1", "term:knife"), GraphEdge("srv-1", "term:skills"),
                  GraphEdge("srv-2", "term:knife"), GraphEdge("srv-2", "term:sharpening")),
            graph.edges.toSet(),
        )
    }
}
