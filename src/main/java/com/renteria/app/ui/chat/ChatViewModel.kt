package com.renteria.app.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renteria.app.data.SpaceContext
import com.renteria.app.data.UserIdProvider
import com.renteria.app.data.remote.AskRequest
import com.renteria.app.data.remote.CaptureApi
import com.renteria.app.data.remote.CrossAskRequest

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Ask surface:
 *  - with a capture id → single-video ask.
 *  - without one → ask across videos in the active space.
 * Holds the transcript in memory for the session.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    private val captureApi: CaptureApi,
    private val userIdProvider: UserIdProvider,
    private val spaceContext: SpaceContext,
) : ViewModel() {

    /** null = ask across videos in the active space; set = ask about a single video. */
    private var captureId: String? = null

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages

    private val _sending = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = _sending

    /** Counts start() calls, so a reply to a question from an earlier chat is dropped. */
    @Volatile
    private var chat = 0

    /** Resets the transcript for a new target; a question still awaiting its reply is let go. */
    fun start(target: String?) {
        chat++
        _sending.value = false
        captureId = target
        _messages.value = emptyList()
    }

    fun send(question: String) {
        val q = question.trim()
        // Blank input and a second send while one is in flight are dropped, so only one request
        // runs at a time.
        if (q.isEmpty() || _sending.value) return
        // The question is shown at once, before the reply arrives.
        _messages.value = _messages.value + ChatMessage(Role.USER, q)
        _sending.value = true
        val asked = chat
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Read once so a start() during the request cannot switch which endpoint handles
                // this question.
                val target = captureId
                val msg = if (target != null) {
                    val resp = captureApi.askAboutVideo(target, AskRequest(q))
                    val ok = resp.body()
                    if (resp.isSuccessful && ok != null) {
                        ChatMessage(
                            Role.ASSISTANT,
                            ok.answer,
                            ok.citations.map {
                                ChatCite(null, it.startTime, it.endTime, it.sourceUrl, it.referenceLinks.orEmpty())
                            }
                        )
                    } else {
                        // A failed response or empty body still appends a reply, so every question
                        // gets exactly one answer entry.
                        ChatMessage(Role.ASSISTANT, errorText(resp.code()), isError = true)
                    }
                } else {
                    // Without a capture id the question goes across videos, scoped to the space
                    // active at send time.
                    val resp = captureApi.askAcrossVideos(
                        CrossAskRequest(
                            userId = userIdProvider.userId,
                            question = q,
                            spaceId = spaceContext.activeSpaceId.value,
                        )
                    )
                    val ok = resp.body()
                    if (resp.isSuccessful && ok != null) {
                        ChatMessage(
                            Role.ASSISTANT,
                            ok.answer,
                            ok.citations.map {
                                ChatCite(it.topic, it.startTime, it.endTime, it.sourceUrl, it.referenceLinks.orEmpty())
                            }
                        )
                    } else {
                        ChatMessage(Role.ASSISTANT, errorText(resp.code()), isError = true)
                    }
                }
                // Appended rather than set, so messages sent earlier stay; after a start()
                // mid-request this late reply is dropped.
                if (chat == asked) _messages.value = _messages.value + msg
            } catch (e: Exception) {
                // Exceptions become an error entry; without a message the fallback text is shown.
                if (chat == asked) _messages.value = _messages.value + ChatMessage(
                    Role.ASSISTANT, e.localizedMessage ?: "Network error.", isError = true
                )
            } finally {
                // Cleared in finally so a thrown error cannot leave sending stuck and block
                // further questions. A start() has already cleared it for the new chat.
                if (chat == asked) _sending.value = false
            }
        }
    }

    private fun errorText(code: Int): String = when (code) {
        // 404 and 409 are both read as nothing indexed yet; e.g. 500 becomes "Server error (500)."
        404, 409 -> "No memory yet — save/index a video first, then ask."
        else -> "Server error ($code)."
    }
}
