/*
 * Tests Home's feed. It covers captures shared as text, search and topic-shelf filtering, a card's
 * result with chat about that capture, and a space feed that mixes another member's capture with
 * the user's own.
 */
package com.renteria.app.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.renteria.app.AppTest
import com.renteria.app.data.SpaceContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {
    /**
     * Waits until no node shows the text, and times out after 10 seconds.
     */
    private fun gone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test
    fun personalFeedIsSearchedAndNarrowedByTopicShelf() {
        share("Look at this https://reels.example/knife-skills")
        share("https://reels.example/sourdough-starter")
        backend.captures.forEach { it.polls = 2 }
        launch()
        waitForText("Knife skills")
        waitForText("Sourdough starter")

        // Mixed case and surrounding spaces must still match: only Sourdough starter contains
        // "sour".
        compose.onNode(hasSetTextAction()).performTextInput("  SOUR ")
        gone("Knife skills")
        compose.onNodeWithText("Sourdough starter").assertExists()
        compose.onNode(hasSetTextAction()).performTextClearance()
        waitForText("Knife skills")

        // knife (1) is the shelf chip for the term knife, which one analysed capture has.
        compose.onNodeWithText("knife (1)").performClick()
        gone("Sourdough starter")
        compose.onNodeWithText("Knife skills").assertExists()
        compose.onNodeWithText("Clear").performClick()
        waitForText("Sourdough starter")
    }

    @Test
    fun cardShowsItsResultAndAsksAboutThatCapture() {
        val shared = runBlocking { share("https://reels.example/knife-skills").getRecentCaptures().first() }.single()
        // A shared link already holds its server id and is still processing when Home opens.
        assertEquals(listOf("srv-1", "processing"), listOf(shared.captureId, shared.analysisStatus))
        launch()
        // Home's polling completes the shared link.
        waitForText("complete")
        compose.onNodeWithText("Knife skills").performClick()
        waitForText("This reel is about knife skills.")
        compose.onNodeWithText("Ask about this video").performClick()
        waitForText("Ask about this lesson")
        compose.onNode(hasSetTextAction()).performTextInput("What is it about?")
        compose.onNodeWithContentDescription("Send").performClick()
        waitForText("Key idea: knife skills", substring = true)
        compose.onNodeWithText("Sources").assertExists()
    }

    @Test
    fun spaceFeedMergesOwnAndSharedCapturesWithNewSharesCue() {
        // The capture belongs to another user, mate, in space-1, and names gives the sharer name
        // shown for it.
        val space = backend.store("mate", "space-1", "https://reels.example/pasta-from-scratch")
        backend.names["mate"] = "Maya"
        // The space is made active before sharing, so the share is stored in space-1, as the next
        // line checks.
        SpaceContext(app).setActive("space-1", "Cooking club")
        share("https://reels.example/knife-skills")
        assertEquals("space-1", backend.captures.last().spaceId)
        launch()
        waitForText("Pasta from scratch")
        waitForText("shared by Maya")
        // The own capture is listed by the backend too, and shows once.
        assertEquals(1, compose.onAllNodesWithText("Knife skills").fetchSemanticsNodes().size)
        // The count is 1 although the space holds two captures, and the cue names Maya and her
        // capture's topic.
        waitForText("1 new in Cooking club — latest from Maya: ${space.topic}")
        compose.onNodeWithText("1 new in Cooking club", substring = true).performClick()
        // Tapping the cue removes it.
        gone("1 new in Cooking club — latest from Maya: ${space.topic}")
    }
}
