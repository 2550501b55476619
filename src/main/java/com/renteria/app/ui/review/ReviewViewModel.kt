/*
 * Runs a card review session. loadDue fetches the due cards for the current user and active space
 * into state flows. The UI then steps through those cards by position. reveal shows the answer.
 * rate moves to the next card, hides the answer again and lowers the due count locally, then sends
 * the rating in the background.
 */
package com.renteria.app.ui.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteria.app.data.SpaceContext
import com.renteria.app.data.UserIdProvider
import com.renteria.app.data.remote.CaptureApi
import com.renteria.app.data.remote.DueRequest
import com.renteria.app.data.remote.RateRequest
import com.renteria.app.data.remote.ReviewCardDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReviewViewModel @Inject constructor(
    private val captureApi: CaptureApi,
    private val userIdProvider: UserIdProvider,
    private val spaceContext: SpaceContext,
) : ViewModel() {
    private val _cards = MutableStateFlow<List<ReviewCardDto>>(emptyList())
    val cards: StateFlow<List<ReviewCardDto>> = _cards

    private val _pos = MutableStateFlow(0)
    val pos: StateFlow<Int> = _pos

    private val _revealed = MutableStateFlow(false)
    val revealed: StateFlow<Boolean> = _revealed

    private val _dueCount = MutableStateFlow(0)
    val dueCount: StateFlow<Int> = _dueCount

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    fun loadDue() {
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = captureApi.reviewDue(
                    DueRequest(userIdProvider.userId, spaceContext.activeSpaceId.value),
                )
                // A failed or empty response leaves the previous cards, position and count
                // untouched; only loading is reset.
                if (response.isSuccessful && response.body() != null) {
                    _cards.value = response.body()!!.cards
                    _dueCount.value = response.body()!!.dueCount
                    // A fresh batch restarts at the first card with its answer hidden.
                    _pos.value = 0
                    _revealed.value = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after success, failure or exception, so loading never stays true.
                _loading.value = false
            }
        }
    }

    fun reveal() {
        _revealed.value = true
    }

    fun rate(rating: String) {
        // Once pos reaches cards.size, rating does nothing.
        val card = _cards.value.getOrNull(_pos.value) ?: return
        _revealed.value = false
        _pos.value = _pos.value + 1
        // Clamped so the count cannot go negative; 0 stays 0.
        _dueCount.value = maxOf(0, _dueCount.value - 1)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A failed rating is only logged; the position is not rolled back.
                captureApi.reviewRate(card.cardId, RateRequest(rating))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
