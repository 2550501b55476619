/*
 * Builds the Spaces tab from the StateFlows of SpacesViewModel and AuthViewModel. The list, busy
 * flag, error, active space and sign-in state are all collected here, so any change in them
 * redraws the screen, while the text of the three fields is held in local remembered state. Taps
 * only pass that text to the view models (create, join, sign in) or choose a space, and results
 * come back through the same flows. Rows are drawn with Personal first, then each of the user's
 * spaces. The row whose id matches the active space id is marked.
 */
package com.renteria.app.ui.spaces

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renteria.app.ui.auth.AuthViewModel
import com.renteria.app.ui.components.OutlinePill
import com.renteria.app.ui.components.PrimaryPill
import stubs.signin.GoogleSignIn

/**
 * Personal and the user's Spaces: select one, create one by name or join one by invite code, and
 * sign in with Google or out.
 */
@Composable
fun SpacesScreen(
    viewModel: SpacesViewModel = hiltViewModel(),
    auth: AuthViewModel = hiltViewModel(),
) {
    val spaces by viewModel.spaces.collectAsState()
    val busy by viewModel.busy.collectAsState()
    val error by viewModel.error.collectAsState()
    val activeName by viewModel.activeSpaceName.collectAsState()
    // A null id stands for Personal. The Personal row is marked active exactly when this is null,
    // and a space row is marked when its spaceId equals it.
    val activeId by viewModel.spaceContext.activeSpaceId.collectAsState()
    val signedIn by auth.signedIn.collectAsState()
    val authError by auth.error.collectAsState()
    // Field text lives only in this composition. Nothing here clears it after Create, Join or
    // sign-in, and it is lost when the screen leaves composition.
    var account by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // The list belongs to the user, so it loads again when the user changes.
    LaunchedEffect(signedIn) { viewModel.load() }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
           verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Spaces", color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleLarge)
        // A null name is shown as Personal, matching the null-id rule for the rows below.
        Text("Active: ${activeName ?: "Personal"}", color = MaterialTheme.colorScheme.onSurfaceVariant)

        if (signedIn) {
            Text("Signed in as ${viewModel.email}")
            // Sign-out goes through SpacesViewModel, then auth.refresh() is called so
            // AuthViewModel's signedIn can follow. A change of signedIn reruns the load effect
            // above and replaces the list.
            OutlinePill("Sign out", { viewModel.signOut(); auth.refresh() })
        } else {
            OutlinedTextField(account, { account = it }, Modifier.fillMaxWidth(), label = { Text("Google account") }, singleLine = true)
            // The token is built from whatever is typed, even an empty field. A refusal comes back
            // through authError and is shown just below.
            PrimaryPill("Sign in with Google", { auth.signIn(GoogleSignIn.idToken(account)) })
            authError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        }

        // Personal is not an entry of spaces, so it is drawn on its own and is always present,
        // even when the list is empty.
        SpaceRow("Personal", "Only you", activeId == null, viewModel::selectPersonal)
        spaces.forEach { s ->
            SpaceRow(s.name, "${s.memberCount} members · invite code ${s.inviteCode}", activeId == s.spaceId) { viewModel.select(s) }
        }

        Spacer(Modifier.height(8.dp))
        OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("New space name") }, singleLine = true)
        // The raw field text is passed untrimmed, and this screen does no blank check of its own.
        PrimaryPill("Create", { viewModel.create(name) }, Modifier.fillMaxWidth())
        OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth(), label = { Text("Invite code") }, singleLine = true)
        OutlinePill("Join", { viewModel.join(code) }, Modifier.fillMaxWidth())
        // busy and error report the actions of SpacesViewModel and appear below the forms. Sign-in
        // errors have their own line in the sign-in block.
        if (busy) CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

/**
 * Draws one selectable row. Being active is shown twice: by the background colour and by the "
 * (active)" suffix on the title, which is plain text a test can find.
 */
@Composable
private fun SpaceRow(title: String, detail: String, active: Boolean, onClick: () -> Unit) {
    val bg = if (active) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
    // background comes before clickable and padding, so the rounded background and the click area
    // both cover the whole padded row.
    Column(Modifier.fillMaxWidth().background(bg, RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(14.dp)) {
        Text(if (active) "$title (active)" else title, style = MaterialTheme.typography.titleMedium)
        Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}
