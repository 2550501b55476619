/*
 * Draws one placeholder bubble reading "Thinking…" in the surface-variant colours at the start of
 * a full-width row. The Text takes only its own width, so the bubble fits the label, and because
 * background comes before padding, the 12dp padding sits inside the rounded fill.
 */
package com.renteria.app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Stands where the assistant's reply will come while a question is in flight. */
@Composable
fun ThinkingBubble() {
    Row(Modifier.fillMaxWidth()) {
        Text(
            "Thinking…",
            modifier = Modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp)).padding(12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
