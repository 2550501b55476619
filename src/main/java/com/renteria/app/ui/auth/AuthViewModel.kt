package com.renteria.app.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteria.app.data.UserIdProvider
import com.renteria.app.data.remote.CaptureApi
import com.renteria.app.data.remote.GoogleAuthRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Google sign-in: the ID token is exchanged with the backend for a session, which UserIdProvider
 * keeps. A refused or failed exchange shows as an error and leaves the user signed out.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val api: CaptureApi,
    private val userIdProvider: UserIdProvider,
) : ViewModel() {

    /**
     * Starts from the stored session, so a user who is already signed in shows as signed in
     * straight away.
     */
    private val _signedIn = MutableStateFlow(userIdProvider.isSignedIn())
    val signedIn: StateFlow<Boolean> = _signedIn

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun signIn(idToken: String) {
        // Clears the previous error before each attempt.
        _error.value = null
        // Runs on the IO dispatcher for both the network call and the preference writes.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Until then userId is this install's own id, which the backend gets as the device.
                val r = api.googleAuth(GoogleAuthRequest(idToken, userIdProvider.userId))
                val session = r.body()
                // A non-2xx response, or a 2xx with no body, counts as a failure and shows its
                // HTTP code, for example "Sign-in failed (401)".
                if (r.isSuccessful && session != null) {
                    userIdProvider.signIn(session.userId, session.token, session.email)
                    _signedIn.value = true
                } else {
                    _error.value = "Sign-in failed (${r.code()})"
                }
            } catch (e: Exception) {
                // Any thrown error, such as having no network, is shown, and the stored session is
                // left untouched.
                _error.value = e.localizedMessage ?: "Network error"
            }
        }
    }

    /** Re-reads the session after it was ended elsewhere, as SpacesViewModel.signOut does. */
    fun refresh() {
        _signedIn.value = userIdProvider.isSignedIn()
    }
}
