/*
 * Shows due review cards one at a time, driven by four state flows on ReviewViewModel: the card
 * list, the current position, whether the answer is revealed, and a loading flag. ReviewScreen
 * starts loading once, then shows a spinner, an empty-state message, or the current card.
 * ReviewCardView shows the card front, and once revealed it shows the back, a link to the reel and
 * three rating buttons. Reveal and rating taps go back to the view model, and the screen redraws
 * from the state it publishes.
 */
package com.renteria.app.ui.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renteria.app.data.remote.ReviewCardDto
import com.renteria.app.ui.components.OutlinePill
import com.renteria.app.ui.components.PrimaryPill

@Composable
fun ReviewScreen(viewModel: ReviewViewModel, onOpenReel: (String) -> Unit) {
    val cards by viewModel.cards.collectAsState()
    val pos by viewModel.pos.collectAsState()
    val revealed by viewModel.revealed.collectAsState()
    val loading by viewModel.loading.collectAsState()
    // getOrNull yields null when pos is past the end (e.g. pos 5 with 5 cards), which lands in the
    // caught-up branch instead of throwing.
    val card = cards.getOrNull(pos)
    // Keyed on Unit, so loadDue runs once when the screen enters composition, not on each
    // recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) { viewModel.loadDue() }

    Column(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth().padding(start = 20.dp, top = 12.dp, end = 20.dp)) {
            Text("Daily review", color = MaterialTheme.colorScheme.onBackground,
                 style = MaterialTheme.typography.titleLarge)
            // pos is zero-based, so the first of three cards reads "1 of 3".
            if (card != null) Text("${pos + 1} of ${cards.size}", color = MaterialTheme.colorScheme.onSurfaceVariant,
                 style = MaterialTheme.typography.bodySmall)
        }
        // The spinner shows only while loading with no cards yet; if cards already exist during a
        // load, the current card stays on screen.
        if (loading && cards.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        } else if (card == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("You're all caught up.\nCome back tomorrow for the next batch.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                    modifier = Modifier.padding(32.dp))
            }
        } else {
            // Method references hand the card view plain callbacks, so it never touches the view
            // model directly.
            ReviewCardView(card, revealed, viewModel::reveal, viewModel::rate, onOpenReel)
        }
    }
}

@Composable
private fun ReviewCardView(
    card: ReviewCardDto, revealed: Boolean,
    onReveal: () -> Unit, onRate: (String) -> Unit, onOpenReel: (String) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 56.dp)) {
        // weight(1f) gives this area all the height the button row leaves, which keeps the buttons
        // pinned at the bottom.
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(card.front, color = MaterialTheme.colorScheme.onBackground,
                     textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
                Spacer(Modifier.height(20.dp))
                if (!revealed) {
                    Text("Try to recall the key point, then reveal.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                         textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                } else {
                    Box(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant).padding(20.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(card.back, color = MaterialTheme.colorScheme.onSurface,
                             style = MaterialTheme.typography.titleMedium)
                    }
                    Spacer(Modifier.height(10.dp))
                    // Passes the card's captureId to the caller's callback, which ReviewScreen
                    // received as onOpenReel.
                    TextButton(onClick = { onOpenReel(card.captureId) }) {
                        Text("Show me the exact moment on the Reel",
                             color = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
        // The same revealed flag swaps the hint for the answer and the Reveal button for the
        // rating row, so both change together.
        if (!revealed) {
            PrimaryPill("Reveal", onClick = onReveal, modifier = Modifier.fillMaxWidth())
        } else {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                // The strings "again", "good" and "easy" go to onRate exactly as written, and
                // equal weights split the row width evenly among the three buttons.
                OutlinePill("Again", { onRate("again") }, Modifier.weight(1f))
                PrimaryPill("Good", { onRate("good") }, Modifier.weight(1f))
                PrimaryPill("Easy", { onRate("easy") }, Modifier.weight(1f))
            }
        }
    }
}
