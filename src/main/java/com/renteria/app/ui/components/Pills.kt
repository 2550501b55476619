package com.renteria.app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The filled, rounded button for a screen's main action. */
@Composable
fun PrimaryPill(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) means 50 percent of the button's height, so both ends are full
    // semicircles.
    Button(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(50)) { Text(text) }
}

/** The outlined, rounded button for a secondary action beside a PrimaryPill. */
@Composable
fun OutlinePill(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Same pill shape as PrimaryPill, so the two buttons match when shown side by side.
    OutlinedButton(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(50)) { Text(text) }
}
