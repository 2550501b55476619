/*
 * Renders Home from HomeViewModel's StateFlows: the visible cards, topic shelves with counts, the
 * selected topic, the search text, a new-shares cue and the selected result with its capture id.
 * While a result is selected, the whole screen becomes a ResultSheet; otherwise it stacks the
 * search field, a chip row, the cue and either an empty message or the card list. Each user action
 * is a call into the view model.
 */
package com.renteria.app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renteria.app.data.remote.CaptureResult
import com.renteria.app.ui.components.OutlinePill
import com.renteria.app.ui.components.PrimaryPill
import com.renteria.app.ui.result.ResultSheetState

/**
 * The feed of saved captures in the active scope, narrowed by topic shelf and search. Tapping a
 * card opens its result in place of the feed, from where [onAsk] asks about that capture.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel, onAsk: (String) -> Unit) {
    val cards by viewModel.visibleCards.collectAsState()
    val topics by viewModel.topics.collectAsState()
    val selectedTopic by viewModel.selectedTopic.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val newShares by viewModel.newShares.collectAsState()
    val result by viewModel.selectedResult.collectAsState()
    val selectedId by viewModel.selectedCaptureId.collectAsState()

    // Copied to a local val so that the smart cast to non-null holds, since a delegated property
    // cannot be smart-cast.
    val shown = result
    if (shown != null) {
        // onAsk passes the selected capture id up and then clears the result, so once chat closes
        // Home shows the feed rather than the sheet; with no id selected it only closes the sheet.
        ResultSheet(
            shown,
            onAsk = { selectedId?.let(onAsk); viewModel.clearSelectedResult() },
            onClose = viewModel::clearSelectedResult,
        )
        return
    }

    Column(Modifier.fillMaxSize()) {
        Text("Your saved reels", Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
             color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleLarge)
        // The field shows the view model's query and sends each keystroke to setSearch, so its
        // text changes only once the view model updates that query.
        OutlinedTextField(
            value = query,
            onValueChange = viewModel::setSearch,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            placeholder = { Text("Search by topic") },
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
        )
        if (topics.isNotEmpty()) {
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Chips compare by term, so the selected topic stays highlighted even when a newer
                // topics list brings it with a different count.
                items(topics) { t ->
                    FilterChip(
                        selected = selectedTopic?.term == t.term,
                        onClick = { viewModel.toggleTopic(t) },
                        label = { Text("${t.term} (${t.count})") },
                    )
                }
                if (selectedTopic != null) item { TextButton(onClick = viewModel::clearTopic) { Text("Clear") } }
            }
        }
        newShares?.let { n ->
            // Tapping the cue stamps the Space as seen, which hides it until someone shares again.
            Surface(
                onClick = viewModel::markSharesSeen,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                // Keeps only the parts present: with no sharer and the topic "Optics", latest is
                // "Optics" and the cue reads "3 new in Study — latest from Optics"; with neither
                // part, latest is empty and the suffix is dropped.
                val latest = listOfNotNull(n.latestSharer, n.latestTopic).joinToString(": ")
                Text(
                    "${n.count} new in ${n.spaceName}" + if (latest.isEmpty()) "" else " — latest from $latest",
                    Modifier.padding(12.dp), color = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
        }
        // An empty list covers both a scope with no captures and a topic or search that matches
        // none; both show the same message.
        if (cards.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Nothing saved here yet.\nShare a reel or a link to RenteRia to start.",
                     color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                     modifier = Modifier.padding(32.dp))
            }
        } else {
            LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Keys by captureId so rows keep their state as the list changes; LazyColumn
                // throws if two cards share an id.
                items(cards, key = { it.captureId }) { card -> CaptureCard(card) { viewModel.fetchResult(card.captureId) } }
            }
        }
    }
}

/**
 * One tappable card with the topic or a fallback title, the analysis status as given, and the
 * sharer only when there is one. Because clickable comes before padding, the padding is part of
 * the touch target.
 */
@Composable
private fun CaptureCard(card: HomeCard, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick).padding(14.dp),
    ) {
        Text(card.topic ?: "Untitled capture", color = MaterialTheme.colorScheme.onSurface,
             style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(card.analysisStatus, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
            card.sharerName?.let {
                Text("shared by $it", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * Shows one of the four ResultSheetState cases in a scrolling column, followed by the buttons.
 * Close is always there, but the Ask pill appears only for Success, so a low-confidence result
 * shows its body and fallback prompt and cannot be asked about from this sheet.
 */
@Composable
private fun ResultSheet(state: ResultSheetState, onAsk: () -> Unit, onClose: () -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)) {
        when (state) {
            is ResultSheetState.Processing -> Text(state.stage, color = MaterialTheme.colorScheme.onSurfaceVariant)
            is ResultSheetState.Error -> Text(state.message, color = MaterialTheme.colorScheme.error)
            is ResultSheetState.Success -> ResultBody(state.result)
            is ResultSheetState.LowConfidence -> {
                ResultBody(state.result)
                Text(state.fallbackPrompt, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        Spacer(Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinePill("Close", onClose, Modifier.weight(1f))
            if (state is ResultSheetState.Success) PrimaryPill("Ask about this video", onAsk, Modifier.weight(1f))
        }
    }
}

/**
 * Lays out a result, skipping each optional field that is null and each list that is empty or
 * missing; only the topic has a fallback title.
 */
@Composable
private fun ResultBody(result: CaptureResult) {
    Text(result.topic ?: "Untitled capture", color = MaterialTheme.colorScheme.onBackground,
         style = MaterialTheme.typography.headlineSmall)
    result.subtopic?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant) }
    result.finalExplanation?.let { Text(it, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.bodyMedium) }
    // Gson may leave a list that the JSON lacks as null, whatever its Kotlin default.
    result.keyTerms.orEmpty().takeIf { it.isNotEmpty() }?.let {
        Text("Key terms: ${it.joinToString(", ")}", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodySmall)
    }
    // Each segment becomes one line: a start of 0:05 and an end of 0:12 give "0:05-0:12" followed
    // by two spaces and the note.
    result.segments.orEmpty().forEach { s ->
        Text("${s.startTime}-${s.endTime}  ${s.studentNote}", Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodySmall)
    }
    result.actionCard?.let { card ->
        Text(card.title, Modifier.padding(top = 12.dp), color = MaterialTheme.colorScheme.primary,
             style = MaterialTheme.typography.titleSmall)
        card.items.orEmpty().forEach { Text("\u2022 ${it.text}", style = MaterialTheme.typography.bodySmall) }
    }
}
