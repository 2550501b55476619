package com.renteria.app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import com.renteria.app.AppTest
import com.renteria.app.ui.chat.ChatViewModel
import com.renteria.app.ui.chat.Role
import com.renteria.app.ui.components.chatMarkdown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatTest : AppTest() {
    private fun ask(question: String) {
        // onNode expects exactly one node with a set-text action, so this needs a screen with a
        // single input field.
        compose.onNode(hasSetTextAction()).performTextInput(question)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    @Test
    fun askAcrossVideosAnswersWithSourcesAndLinks() {
        analysed("https://reels.example/sourdough-starter")
        analysed("https://reels.example/knife-skills")
        launch()
        compose.onNodeWithText("Ask").performClick()
        ask("How do I hold a knife?")
        waitForText("From your saved reels", substring = true)
        // The best match is cited first, and bold markers are rendered, not shown.
        compose.onNodeWithText("From your saved reels\n•  Knife skills: Key idea: knife skills", substring = true).assertExists()
        compose.onNodeWithText("Sources").assertExists()
        compose.onNodeWithText("- Knife skills [00:00-00:30]").assertExists()
        compose.onNodeWithText("Reference links").assertExists()
        compose.onNodeWithText("\u2197 Knife skills").assertExists()
        waitForText("\u25B6 Watch original reel")
    }

    @Test
    fun nothingSavedGivesTheNoMemoryReplyAndBlankInputIsIgnored() {
        val scenario = launch()
        compose.onNodeWithText("Ask").performClick()
        ask("What did I save?")
        waitForText("No memory yet — save/index a video first, then ask.")

        lateinit var chat: ChatViewModel
        scenario.onActivity { chat = ViewModelProvider(it)[ChatViewModel::class.java] }
        val before = chat.messages.value
        // A question of spaces only must leave the message list unchanged.
        chat.send("   ")
        assertEquals(before, chat.messages.value)
    }

    @Test
    fun startingAnotherChatDropsTheEarlierQuestionsLateReplyAndTakesNewQuestions() {
        analysed("https://reels.example/knife-skills")
        val scenario = launch()
        lateinit var chat: ChatViewModel
        scenario.onActivity { chat = ViewModelProvider(it)[ChatViewModel::class.java] }
        // The backend answers nothing while its lock is held, so the first question waits.
        synchronized(backend) {
            chat.send("How do I hold a knife?")
            waitFor { Thread.getAllStackTraces().keys.any { it.name == "HTTP-Dispatcher" && it.state == Thread.State.BLOCKED } }
            // Switches to a chat about srv-1 while the first reply is still pending. Leaving the
            // block releases that reply, which must be dropped.
            chat.start("srv-1")
        }
        chat.send("What is it about?")
        // Two messages means the new question and its answer only. A late first reply would make
        // three.
        waitFor { chat.messages.value.size == 2 }
        assertEquals(listOf(Role.USER to "What is it about?"), chat.messages.value.take(1).map { it.role to it.text })
        assertTrue(chat.messages.value.last().text.contains("Key idea: knife skills"))
    }

    @Test
    fun chatMarkdownRendersHeadingsBulletsBoldAndLinks() {
        // "## " is removed and its line made bold, "- " becomes a bullet, **firmly** loses its
        // markers and is bold, and the bare www address gets a link.
        val text = chatMarkdown("## Steps\n- hold **firmly**\nsee www.knives.example.", Color.Blue)
        assertEquals("Steps\n\u2022  hold firmly\nsee www.knives.example.", text.text)
        val bold = text.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { text.text.substring(it.start, it.end) }
        assertEquals(listOf("Steps", "firmly"), bold)
        val link = text.getLinkAnnotations(0, text.length).single()
        assertEquals("https://www.knives.example", (link.item as LinkAnnotation.Url).url)
        assertTrue(text.text.substring(link.start, link.end) == "www.knives.example")
    }
}
