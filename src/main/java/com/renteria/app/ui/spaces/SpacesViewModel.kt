/*
 * Holds the state of a screen for listing, creating, joining and choosing shared spaces. The space
 * list, busy flag and error text are StateFlows the UI observes, while the active space id and
 * name live in SpaceContext, so selecting a space writes there. create and join call CaptureApi on
 * the IO dispatcher, make the returned space active, then call load to refresh the list and the
 * id/name cache in SpaceContext.
 */
package com.renteria.app.ui.spaces

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteria.app.data.SpaceContext
import com.renteria.app.data.UserIdProvider
import com.renteria.app.data.remote.CaptureApi
import com.renteria.app.data.remote.CreateSpaceRequest
import com.renteria.app.data.remote.JoinSpaceRequest
import com.renteria.app.data.remote.SpaceDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Spaces screen state. The active space is kept in SpaceContext.
 */
@HiltViewModel
class SpacesViewModel @Inject constructor(
    private val captureApi: CaptureApi,
    private val userIdProvider: UserIdProvider,
    val spaceContext: SpaceContext,
) : ViewModel() {

    /**
     * Replaced whole by load; it is empty until the first successful load and again after signOut.
     */
    private val _spaces = MutableStateFlow<List<SpaceDto>>(emptyList())
    val spaces: StateFlow<List<SpaceDto>> = _spaces

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy

    /**
     * Null means no error; create and join clear it before each request and set it on failure,
     * while load never sets it.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    /** Active space name for labels. */
    val activeSpaceName: StateFlow<String?> = spaceContext.activeSpaceName

    /**
     * Read each time a request is built, so a sign-in change applies to the next call.
     */
    val userId: String get() = userIdProvider.userId

    fun isSignedIn() = userIdProvider.isSignedIn()
    val email: String? get() = userIdProvider.email

    fun signOut() {
        userIdProvider.signOut()
        // Reset scope to Personal.
        spaceContext.setActive(null, null)
        _spaces.value = emptyList()
    }

    /**
     * On a failed response or exception the list and cache keep their old values, and the failure
     * is only printed, not shown through error.
     */
    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val r = captureApi.listSpaces(userId)
                if (r.isSuccessful) {
                    // A successful response with no body gives an empty list.
                    _spaces.value = r.body() ?: emptyList()
                    // Cache id/name pairs of the loaded spaces.
                    spaceContext.cacheSpaces(_spaces.value.map { it.spaceId to it.name })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Switch to the Personal (no active space) scope. */
    fun selectPersonal() { spaceContext.setActive(null, null) }

    /** Make a shared space the active scope. */
    fun select(space: SpaceDto) { spaceContext.setActive(space.spaceId, space.name) }

    fun create(name: String) {
        // Blank names and calls made while another create or join is running return without
        // setting error.
        if (name.isBlank() || _busy.value) return
        _busy.value = true; _error.value = null
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val r = captureApi.createSpace(CreateSpaceRequest(userId, name.trim()))
                if (r.isSuccessful && r.body() != null) {
                    val s = r.body()!!
                    // Activate the new space.
                    spaceContext.setActive(s.spaceId, s.name)
                    // load starts its own coroutine, so busy is cleared before the refreshed list
                    // arrives.
                    load()
                } else {
                    // A success with no body also lands here, e.g. "Could not create space (200)".
                    _error.value = "Could not create space (${r.code()})"
                }
            } catch (e: Exception) {
                _error.value = e.localizedMessage ?: "Network error"
            } finally {
                _busy.value = false
            }
        }
    }

    fun join(code: String) {
        if (code.isBlank() || _busy.value) return
        _busy.value = true; _error.value = null
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The code is trimmed and upper-cased, so " ab12 " is sent as "AB12".
                val r = captureApi.joinSpace(JoinSpaceRequest(userId, code.trim().uppercase()))
                if (r.isSuccessful && r.body() != null) {
                    val s = r.body()!!
                    spaceContext.setActive(s.spaceId, s.name)
                    load()
                } else {
                    // A 404 reads as "Invalid code"; any other failure shows its status, e.g.
                    // "Could not join (403)".
                    _error.value = if (r.code() == 404) "Invalid code" else "Could not join (${r.code()})"
                }
            } catch (e: Exception) {
                _error.value = e.localizedMessage ?: "Network error"
            } finally {
                _busy.value = false
            }
        }
    }
}
