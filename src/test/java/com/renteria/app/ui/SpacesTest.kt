package com.renteria.app.ui

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.renteria.app.AppTest
import com.renteria.app.data.SpaceContext
import com.renteria.app.notifications.CaptureMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.backend.BackendStandIn

class SpacesTest : AppTest() {
    /** Buttons low on the screen are scrolled into view before they are tapped. */
    private fun tap(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private fun openSpaces() {
        launch()
        compose.onNodeWithText("Spaces").performClick()
        waitForText("Active: Personal")
    }

    @Test
    fun spacesAreCreatedJoinedBadCodeRefusedAndSelected() {
        // The seeded space has one member, so after joining its member count reads 2.
        backend.spaces += BackendStandIn.Space("space-9", "Bakers", "AB12CD", mutableSetOf("mate"))
        openSpaces()
        tap("Create")
        compose.waitForIdle()
        // Tapping Create with an empty field must add nothing, leaving the seeded space as the
        // only one.
        assertEquals("a blank name creates nothing", 1, backend.spaces.size)

        compose.onNodeWithText("New space name").performTextInput("  Cooking club ")
        tap("Create")
        // The name was typed with surrounding spaces but is shown trimmed.
        waitForText("Active: Cooking club")
        waitForText("Cooking club (active)")

        compose.onNodeWithText("Invite code").performTextInput("zz99zz")
        tap("Join")
        waitForText("Invalid code")
        compose.onNodeWithText("zz99zz").performTextClearance()
        compose.onNodeWithText("Invite code").performTextInput(" ab12cd ")
        tap("Join")
        waitForText("Active: Bakers")
        waitForText("2 members · invite code AB12CD")

        tap("Personal")
        waitForText("Active: Personal")
        waitForText("Personal (active)")
    }

    @Test
    fun signInShowsTheUsersSpacesRefusalShowsAnErrorAndPushReachesTheUser() {
        backend.spaces += BackendStandIn.Space("space-9", "Team", "AB12CD", mutableSetOf("user-1"))
        openSpaces()
        // With the account field empty, sign-in is refused with a 401.
        tap("Sign in with Google")
        waitForText("Sign-in failed (401)")

        compose.onNodeWithText("Google account").performTextInput("maya@example.com")
        tap("Sign in with Google")
        waitForText("Signed in as maya@example.com")
        waitForText("Team")

        Robolectric.buildService(CaptureMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        waitFor { synchronized(backend) { backend.pushTokens["user-1"] } == setOf("fcm-token-1") }

        tap("Sign out")
        waitForText("Sign in with Google")
        // After sign-out the user's spaces must leave the list.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Team").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun activeSpaceSurvivesARestart() {
        SpaceContext(app).setActive("space-1", "Cooking club")
        // A second SpaceContext reads what the first stored, standing in for a restart of the app.
        val restarted = SpaceContext(app)
        assertEquals("space-1", restarted.activeSpaceId.value)
        assertTrue(restarted.activeSpaceName.value == "Cooking club")
    }
}
