package com.renteria.app

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onRoot
import org.junit.Test

/**
 * The README's start command: launches MainActivity against the backend stand-in and prints the
 * text its first screen shows. Its name keeps it out of the test run.
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        launch()
        // Waiting for Home and then for an idle UI makes the printout show the settled first
        // screen.
        waitForText("Home")
        compose.waitForIdle()
        println("RenteRia, first screen (backend stand-in at ${backend.baseUrl}):")
        print(compose.onRoot().fetchSemanticsNode())
    }

    /**
     * Prints each non-blank text and editable text in the semantics tree, indented two spaces per
     * level of depth.
     */
    private fun print(node: SemanticsNode, depth: Int = 0) {
        val text = node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))
        text.map { it.text }.filter { it.isNotBlank() }.forEach { println("  ".repeat(depth) + it) }
        node.children.forEach { print(it, depth + 1) }
    }
}
