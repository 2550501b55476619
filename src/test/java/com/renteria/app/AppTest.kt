package com.renteria.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renteria.app.di.NetworkModule
import com.renteria.app.ui.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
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

    protected fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    protected fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    @After
    fun stopBackend() = backend.stop()
}
