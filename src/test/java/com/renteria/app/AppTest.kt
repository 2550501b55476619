package com.renteria.app

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renteria.app.capture.ShareReceiverActivity
import com.renteria.app.data.UserIdProvider
import com.renteria.app.data.repository.CaptureRepository
import com.renteria.app.di.NetworkModule
import com.renteria.app.ui.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStandIn

/**
 * Runs the app as it is built (RenteRiaApp and its component, Room, WorkManager) against a fresh
 * backend stand-in on loopback, which the setting points the app at before anything is created.
 */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    protected val backend = BackendStandIn().start().also {
        System.setProperty(NetworkModule.API_BASE_URL_PROPERTY, it.baseUrl)
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    protected val app: RenteRiaApp get() = ApplicationProvider.getApplicationContext()

    /** The id the app sends as the user's. */
    protected val userId: String get() = UserIdProvider(app).userId

    protected fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /** Shares text into the app as another app would; returns once the share is saved. */
    protected fun share(text: String): CaptureRepository {
        val intent = Intent(app, ShareReceiverActivity::class.java)
            .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val activity = Robolectric.buildActivity(ShareReceiverActivity::class.java, intent).setup().get()
        // ShareReceiverActivity finishes itself once the share is saved.
        waitFor { activity.isFinishing }
        return activity.captureRepository
    }

    /** A capture the backend holds, already analysed. */
    protected fun analysed(url: String, spaceId: String? = null, by: String = userId) =
        backend.store(by, spaceId, url).apply { polls = 2 }

    protected fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /** Runs the main looper until the condition holds, for what no screen shows. */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails after 10 seconds instead of hanging the run.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Main-looper tasks run here, on the test thread, only when the looper is idled.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @After
    fun stopBackend() = backend.stop()
}
