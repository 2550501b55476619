/*
 * Hosts the app's single Compose tree. MainActivity registers the current FCM token when Firebase
 * is configured, then sets RenteRiaTabs as its content. RenteRiaTabs keeps the selected tab and
 * the capture being asked about in saveable state, so both survive rotation and process
 * recreation. While askAbout is non-null, ChatScreen replaces the whole scaffold. One
 * HomeViewModel is obtained at this level and shared by Home and Review, so Review can load a
 * result for Home to show.
 */
package com.renteria.app.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.renteria.app.data.UserIdProvider
import com.renteria.app.notifications.PushRegistrar
import com.renteria.app.ui.chat.ChatScreen
import com.renteria.app.ui.home.HomeScreen
import com.renteria.app.ui.home.HomeViewModel
import com.renteria.app.ui.review.ReviewScreen
import com.renteria.app.ui.spaces.SpacesScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var userIdProvider: UserIdProvider

    @Inject
    lateinit var pushRegistrar: PushRegistrar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this device's FCM token for the user, where Firebase is set up for the app;
        // tokens that change later come through CaptureMessagingService.
        if (FirebaseApp.getApps(this).isNotEmpty()) {
            // Registration runs in lifecycleScope, so one still running when the activity is
            // destroyed is cancelled with it.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                lifecycleScope.launch { pushRegistrar.register(token) }
            }
        }
        setContent { MaterialTheme { RenteRiaTabs() } }
    }
}

/** Home, Ask, Review and Spaces; asking about one capture covers the tabs until its back arrow. */
@Composable
private fun RenteRiaTabs() {
    var tab by rememberSaveable { mutableStateOf("Home") }
    var askAbout by rememberSaveable { mutableStateOf<String?>(null) }
    // Taken before the early return, so the same activity-scoped instance is used on every path
    // and later goes to HomeScreen and to Review's callback.
    val home: HomeViewModel = hiltViewModel()
    askAbout?.let { id ->
        ChatScreen(captureId = id, onBack = { askAbout = null })
        // Returning here skips the Scaffold, so the tab bar is hidden while chatting; tab keeps
        // its value for when onBack clears askAbout.
        return
    }
    Scaffold(
        bottomBar = {
            NavigationBar {
                listOf("Home" to Icons.Filled.Home, "Ask" to Icons.Filled.Search, "Review" to Icons.Filled.Star,
                       "Spaces" to Icons.Filled.AccountCircle).forEach { (label, icon) ->
                    NavigationBarItem(
                        selected = tab == label,
                        onClick = { tab = label },
                        icon = { Icon(icon, null) },
                        label = { Text(label) },
                    )
                }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Any label other than the first three, which leaves only Spaces, falls to the else
            // branch.
            when (tab) {
                "Home" -> HomeScreen(home, onAsk = { askAbout = it })
                "Ask" -> ChatScreen()
                // A card's reel opens as that capture's result on Home.
                "Review" -> ReviewScreen(hiltViewModel(), onOpenReel = { id -> home.fetchResult(id); tab = "Home" })
                else -> SpacesScreen()
            }
        }
    }
}
