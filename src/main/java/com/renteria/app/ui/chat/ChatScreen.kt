/*
 * Renders a chat thread over saved videos, scoped either to one capture or to all of them, and
 * routes user input into a view model. ChatScreen calls viewModel.start once per captureId and
 * collects its messages and sending flows. It shows either an empty state with suggestion chips or
 * a LazyColumn of ChatBubble rows, plus a thinking bubble while a reply is pending. Both the
 * suggestion chips and the send button call viewModel.send. ChatBubble draws one message with
 * markdown, a deduplicated sources list, reference-link chips and reel links, and each link opens
 * through an ACTION_VIEW intent.
 */
package com.renteria.app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renteria.app.ui.components.chatMarkdown

/**
 * Conversational Q&A over the user's saved videos.
 *
 * Two modes:
 *  - [captureId] == null  → grounded in all saved videos.
 *  - [captureId] != null  → scoped to that lesson.
 *
 * A back arrow is shown only when [onBack] is given. Assistant replies render
 * inline "Sources" rows from [ChatMessage.cites].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(
    captureId: String? = null,
    onBack: (() -> Unit)? = null,
    viewModel: ChatViewModel = hiltViewModel(),
) {
    // Every mode-dependent string below (title, subtitle, empty-state prompt, suggestions,
    // placeholder) branches on this one flag.
    val perVideo = captureId != null
    // The effect is keyed on captureId, so start runs again only when the scope changes, not on
    // every recomposition.
    LaunchedEffect(captureId) { viewModel.start(captureId) }

    val messages by viewModel.messages.collectAsState()
    val sending by viewModel.sending.collectAsState()
    // The draft text is held with remember rather than rememberSaveable, so it does not survive a
    // configuration change.
    var input by remember { mutableStateOf("") }
    val listState = rememberLazyListState()

    // Pin the newest message in view.
    LaunchedEffect(messages.size) {
        // The effect is keyed on the message count, so it fires when a message is added but not
        // when an existing message's text changes. lastIndex points at the last message, not the
        // thinking item appended after it: with 3 messages and sending true, it scrolls to index 2
        // while the thinking bubble sits at index 3.
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.lastIndex)
    }

    // These canned prompts are shown only in the empty state below.
    val suggestions = if (perVideo) listOf(
        "Summarize the key steps", "What tools are mentioned?", "Give me the main takeaway",
    ) else listOf(
        "What did I save this week?", "What are my latest reels?", "Explain my most recent reel",
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            // Lift the whole screen (header + thread + input) above the keyboard,
            // so the text field is never hidden behind it.
            .imePadding(),
    ) {
        TopAppBar(
            title = {
                Column {
                    Text(
                        if (perVideo) "Ask about this lesson" else "Ask your memory",
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        if (perVideo) "Grounded in this video" else "Grounded in all your saved videos",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            },
            navigationIcon = {
                if (onBack != null) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                    }
                }
            },
        )

        // Both branches use weight(1f), so the middle area takes all leftover height and keeps the
        // text field pinned at the bottom.
        if (messages.isEmpty()) {
            // The vertical scroll keeps the prompt and chips reachable when imePadding shrinks the
            // available height.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    if (perVideo) "Ask anything about this lesson" else "Ask anything across your saved videos",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(16.dp))
                // A chip sends its text directly, bypassing the input field and the canSend check.
                // Because chips exist only while messages is empty, they vanish once the view
                // model adds the first message.
                suggestions.forEach { s ->
                    Surface(
                        onClick = { viewModel.send(s) },
                        modifier = Modifier.padding(vertical = 5.dp),
                        shape = RoundedCornerShape(50),
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                    ) {
                        Text(
                            s, modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(messages) { msg -> ChatBubble(msg) }
                // The placeholder item is appended after the messages only while a request is in
                // flight.
                if (sending) item { ThinkingBubble() }
            }
        }

        // Sending needs non-blank text and no pending request. For example, input "   " keeps the
        // button disabled.
        val canSend = input.isNotBlank() && !sending
        // The field is disabled while sending. The send button passes the raw, untrimmed input to
        // the view model and then clears the field.
        OutlinedTextField(
            value = input,
            onValueChange = { input = it },
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            placeholder = { Text(if (perVideo) "Ask about this video…" else "Ask across your videos…") },
            enabled = !sending,
            shape = RoundedCornerShape(16.dp),
            trailingIcon = {
                IconButton(
                    onClick = { viewModel.send(input); input = "" },
                    enabled = canSend,
                ) {
                    // The tint mirrors canSend so the icon looks inactive whenever the button is
                    // disabled.
                    Icon(
                        Icons.Default.Send, "Send",
                        tint = if (canSend) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            },
            maxLines = 4,
        )
    }
}

/**
 * Draws one message as a tinted, rounded box aligned by role, followed by optional sources,
 * reference links and reel links taken from its cites.
 */
@Composable
private fun ChatBubble(msg: ChatMessage) {
    val context = LocalContext.current
    // Any role other than USER is laid out as an assistant reply on the start side.
    val isUser = msg.role == Role.USER
    // An error message gets the error colour regardless of role.
    val bg = when {
        msg.isError -> MaterialTheme.colorScheme.errorContainer
        isUser -> MaterialTheme.colorScheme.primaryContainer
        else -> MaterialTheme.colorScheme.surfaceVariant
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 0.88 width leaves a margin on one side so the End/Start arrangement visibly
        // separates user and assistant bubbles.
        Column(
            modifier = Modifier.fillMaxWidth(0.88f).background(bg, RoundedCornerShape(12.dp)).padding(12.dp),
        ) {
            // Lightweight markdown so the chat answer's headers/bullets/**bold** render
            // instead of showing raw asterisks; citations below stay intact.
            Text(chatMarkdown(msg.text, MaterialTheme.colorScheme.primary), style = MaterialTheme.typography.bodyMedium)

            // Reference links and reel links are derived from cites too, so a message without
            // cites shows none of these sections.
            if (msg.cites.isNotEmpty()) {
                Spacer(Modifier.padding(top = 6.dp))
                Text("Sources", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
                // Cites collapse on the (topic, startTime) pair, and at most 5 are listed. Two
                // cites sharing topic and start but differing in end show once. A missing time
                // prints "?", so topic "Intro", start 12 and end null gives "- Intro [12-?]".
                msg.cites.distinctBy { it.topic to it.startTime }.take(5).forEach { c ->
                    val ts = "${c.startTime ?: "?"}-${c.endTime ?: "?"}"
                    // A null or blank topic leaves only the bracketed time range.
                    val label = if (!c.topic.isNullOrBlank()) "${c.topic} [$ts]" else "[$ts]"
                    Text("- $label", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }

                // Reference links the answer mentions (websites, tools) — tappable
                // chips that open in the browser.
                val refs = msg.cites.flatMap { it.referenceLinks }
                    .filter { !it.url.isNullOrBlank() }
                    .distinctBy { it.url }
                    .take(8)
                // refs pools referenceLinks from every cite, drops blank URLs, keeps the first
                // entry per URL and caps the list at 8. The !! below relies on that blank filter
                // having removed null URLs.
                if (refs.isNotEmpty()) {
                    Spacer(Modifier.padding(top = 6.dp))
                    Text("Reference links", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
                    refs.forEach { ref ->
                        val u = ref.url!!
                        // The label falls back from name to title to the URL itself, skipping
                        // blank values at each step.
                        val label = ref.name?.takeIf { it.isNotBlank() }
                            ?: ref.title?.takeIf { it.isNotBlank() } ?: u
                        Text(
                            "\u2197 $label",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelSmall,
                            maxLines = 2,
                            modifier = Modifier.clickable {
                                // Never crash the chat because a URL can't be opened.
                                runCatching {
                                    // runCatching swallows any exception from building or
                                    // launching the intent, such as no app handling the URI, so
                                    // the tap then does nothing.
                                    context.startActivity(
                                        android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(u))
                                    )
                                }
                            },
                        )
                    }
                }

                // Links to the original reels the cited chunks come from.
                val reels = msg.cites.mapNotNull { it.sourceUrl }
                    .filter { it.isNotBlank() }
                    .distinct()
                    .take(3)
                // Reel URLs are the distinct non-blank sourceUrl values, capped at 3. Every row
                // carries the same label, so several reels appear as identical lines that differ
                // only in their target.
                if (reels.isNotEmpty()) {
                    Spacer(Modifier.padding(top = 6.dp))
                    reels.forEach { url ->
                        Text(
                            "\u25B6 Watch original reel",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                            modifier = Modifier.clickable {
                                // Never crash the chat because a URL can't be opened.
                                runCatching {
                                    context.startActivity(
                                        android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                                    )
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
