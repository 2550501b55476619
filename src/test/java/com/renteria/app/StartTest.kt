package com.renteria.app

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun launcherOpensHomeAndReachesEveryTab() {
        launch()
        // This text comes from an empty Personal feed, so Home is the start tab. Each tab is then
        // checked by a text only that tab shows.
        waitForText("Nothing saved here yet.", substring = true)
        compose.onNodeWithText("Ask").performClick()
        waitForText("Ask anything across your saved videos")
        compose.onNodeWithText("Review").performClick()
        waitForText("You're all caught up.", substring = true)
        compose.onNodeWithText("Spaces").performClick()
        waitForText("Active: Personal")
    }
}
