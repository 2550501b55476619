package com.renteria.app.ui

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.renteria.app.AppTest
import org.junit.Test

class ReviewTest : AppTest() {
    @Test
    fun dailyReviewIsRevealedAndRatedUntilCaughtUp() {
        analysed("https://reels.example/knife-skills")
        analysed("https://reels.example/sourdough-starter")
        launch()
        compose.onNodeWithText("Review").performClick()
        // Cards come newest first, so sourdough, which was saved later, is card 1 of 2.
        waitForText("1 of 2")
        compose.onNodeWithText("What is the key idea of \"Sourdough starter\"?").assertExists()
        compose.onNodeWithText("Reveal").performClick()
        waitForText("Key idea: sourdough starter")
        // A rating moves on to the next card. After the last card the caught-up text shows.
        compose.onNodeWithText("Good").performClick()
        waitForText("2 of 2")
        compose.onNodeWithText("Reveal").performClick()
        compose.onNodeWithText("Easy").performClick()
        waitForText("You're all caught up.\nCome back tomorrow for the next batch.")
    }

    @Test
    fun cardOpensItsReelAsThatCapturesResult() {
        analysed("https://reels.example/knife-skills")
        launch()
        compose.onNodeWithText("Review").performClick()
        waitForText("Reveal")
        compose.onNodeWithText("Reveal").performClick()
        // The card's link opens the result screen for that capture.
        compose.onNodeWithText("Show me the exact moment on the Reel").performClick()
        waitForText("This reel is about knife skills.")
    }
}
