/*
 * Drives the home screen's feed by merging the device's own captures from the local DAO with, when
 * a Space is active, the backend's shared Space feed, then narrowing that merge by topic shelf and
 * search query. Every public feed is a StateFlow built with stateIn and kept alive for five
 * seconds after its last subscriber leaves. An init coroutine polls the status endpoint for
 * captures still marked processing and writes each outcome back to the DAO, which re-emits
 * localScoped; for Space captures it also bumps refreshTick, so the backend feed and topics are
 * fetched again. Separately, fetchResult loads one capture's result into the result sheet state
 * and cancels any earlier load.
 */
package com.renteria.app.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteria.app.data.SpaceContext
import com.renteria.app.data.UserIdProvider
import com.renteria.app.data.local.CaptureDao
import com.renteria.app.data.local.CaptureEntity
import com.renteria.app.data.remote.CaptureApi
import com.renteria.app.data.remote.ScopedCaptureItem
import com.renteria.app.data.remote.ScopedListRequest
import com.renteria.app.data.remote.Topic
import com.renteria.app.data.remote.TopicsRequest
import com.renteria.app.ui.result.ResultSheetState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val captureDao: CaptureDao,
    private val captureApi: CaptureApi,
    private val spaceContext: SpaceContext,
    private val userIdProvider: UserIdProvider
) : ViewModel() {

    /**
     * Null means no result sheet is shown; fetchResult fills it and clearSelectedResult resets it.
     */
    private val _selectedResult = MutableStateFlow<ResultSheetState?>(null)
    val selectedResult: StateFlow<ResultSheetState?> = _selectedResult

    private val _selectedCaptureId = MutableStateFlow<String?>(null)
    val selectedCaptureId: StateFlow<String?> = _selectedCaptureId
    /**
     * Holds the single fetchResult coroutine in flight, so a newer selection can cancel it.
     */
    private var resultJob: Job? = null

    // Bumped to re-query the backend space feed (e.g. after a capture lands server-side).
    private val refreshTick = MutableStateFlow(0)
    // Bumped to recompute the "New shares" cue once seen timestamps change.
    private val seenTick = MutableStateFlow(0)

    /**
     * A blank query applies no search filter in visibleCards.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery
    /**
     * Null shows every card; otherwise only the cards listed in this topic's reels are shown.
     */
    private val _selectedTopic = MutableStateFlow<Topic?>(null)
    val selectedTopic: StateFlow<Topic?> = _selectedTopic

    // The device's own captures for the active scope. Backs the Personal feed and
    // shows own items in a Space feed before the backend lists them.
    private val localScoped: StateFlow<List<CaptureEntity>> = spaceContext.activeSpaceId.flatMapLatest { sid ->
        if (sid == null) captureDao.getPersonalRecent(100) else captureDao.getSpaceRecent(sid, 100)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // When a Space is active, the cross-device shared feed (including teammates' items) from the backend.
    private val spaceBackend: StateFlow<List<HomeCard>> = combine(spaceContext.activeSpaceId, refreshTick) { sid, _ -> sid }
        .flatMapLatest { sid ->
            flow {
                // In Personal mode there is no shared list, so homeCards falls back to local items
                // only.
                if (sid == null) {
                    emit(emptyList())
                    return@flow
                }
                // A thrown exception or a missing body both yield an empty list, so a failed fetch
                // leaves the Space feed showing just the device's own items rather than an error.
                val items = try {
                    captureApi.listScoped(ScopedListRequest(userId = userIdProvider.userId, spaceId = sid))
                        .body()?.items?.map { it.toHomeCard() } ?: emptyList()
                } catch (_: Exception) {
                    emptyList()
                }
                emit(items)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Personal = local feed only. Space = own items merged with the shared backend feed,
    // de-duplicated by captureId (backend wins, carrying sharer attribution), newest first.
    val homeCards: StateFlow<List<HomeCard>> = combine(
        spaceContext.activeSpaceId, localScoped, spaceBackend
    ) { sid, local, backend ->
        val ownLocal = local.map { it.toHomeCard() }
        // Personal mode keeps the DAO's own order, with no re-sort.
        if (sid == null) ownLocal
        else {
            // Example: local A(time 5) and B(time 9), backend B(time 8) and C(time 7); local B is
            // dropped, giving B(8), C(7), A(5), so the backend's time and sharer replace the local
            // ones.
            val backendIds = backend.map { it.captureId }.toSet()
            (ownLocal.filter { it.captureId !in backendIds } + backend)
                .sortedByDescending { it.savedAtMillis }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // ── Topic shelves (scoped to the active feed) ───────────────────────────────────────────
    val topics: StateFlow<List<Topic>> = combine(spaceContext.activeSpaceId, refreshTick) { sid, _ -> sid }
        .flatMapLatest { sid ->
            flow {
                // The request is also sent in Personal mode, with a null spaceId; any failure
                // gives no shelves.
                val list = try {
                    captureApi.topics(TopicsRequest(userId = userIdProvider.userId, spaceId = sid)).body()?.topics
                        ?: emptyList()
                } catch (_: Exception) { emptyList() }
                // Only the first 12 topics the backend returns become shelves.
                emit(list.take(12))
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Feed narrowed by the selected topic shelf and the search query.
    val visibleCards: StateFlow<List<HomeCard>> = combine(homeCards, _searchQuery, _selectedTopic) { list, q, topic ->
        var out = list
        // The topic filter runs first, and the search is applied to what remains.
        if (topic != null) {
            val ids = topic.reels.map { it.captureId }.toSet()
            out = out.filter { it.captureId in ids }
        }
        // Only the card's topic text is searched, using the trimmed query and ignoring case, so "
        // tax " matches "Taxes"; cards with a null topic never match a non-blank query.
        if (q.isNotBlank()) out = out.filter { it.topic?.contains(q.trim(), ignoreCase = true) == true }
        out
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // ── "New shares" re-entry cue (Space only): items this Space hasn't shown yet ───────────────
    val newShares: StateFlow<NewShares?> = combine(
        spaceContext.activeSpaceId, spaceContext.activeSpaceName, spaceBackend, localScoped, seenTick
    ) { sid, name, backend, local, _ ->
        if (sid == null) null
        else {
            // Any captureId this device holds locally counts as the user's own and is never
            // announced as a new share.
            val mineIds = local.map { it.captureId }.toSet()
            // Read directly rather than observed, which is why seenTick is part of this combine.
            val lastSeen = spaceContext.lastSeen(sid)
            // Items others shared (not mine) that are newer than when this Space was last seen.
            val fresh = backend.filter { it.captureId !in mineIds && it.savedAtMillis > lastSeen }
            // Null hides the cue entirely.
            if (fresh.isEmpty()) null
            else {
                val latest = fresh.maxByOrNull { it.savedAtMillis }
                // The most recent fresh item supplies the sharer and topic, and a missing Space
                // name falls back to generic wording.
                NewShares(count = fresh.size, spaceName = name ?: "this Space", latestSharer = latest?.sharerName, latestTopic = latest?.topic)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    fun setSearch(q: String) { _searchQuery.value = q }
    /**
     * Matching is by term, so tapping the selected shelf again clears it, while tapping a
     * different one replaces it.
     */
    fun toggleTopic(t: Topic) { _selectedTopic.value = if (_selectedTopic.value?.term == t.term) null else t }
    fun clearTopic() { _selectedTopic.value = null }

    /** Stamp the active Space as seen "now" and recompute the New-shares cue. */
    fun markSharesSeen() {
        // Does nothing in Personal mode, where there is no Space to stamp.
        val sid = spaceContext.activeSpaceId.value ?: return
        spaceContext.markSeen(sid, System.currentTimeMillis())
        // Without this bump, newShares would not recompute until some other input changed, because
        // lastSeen is not a flow.
        seenTick.value += 1
    }

    init {
        // Runs on the IO dispatcher for the life of the ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest restarts the loop on every new local list, so only one polling loop
            // runs at a time.
            localScoped.collectLatest { list ->
                while (true) {
                    // Re-reads the current value on each round, so rows that pollOnce has updated
                    // drop out, and the loop ends once none are processing.
                    val processing = localScoped.value.filter { it.analysisStatus == "processing" }
                    if (processing.isEmpty()) break
                    for (c in processing) pollOnce(c)
                    // Three seconds pass between polling rounds.
                    delay(3000)
                }
            }
        }
    }

    private suspend fun pollOnce(c: CaptureEntity) {
        try {
            val res = captureApi.getCaptureStatus(c.captureId)
            // An unsuccessful or empty response leaves the row unchanged, so it is retried on the
            // next round.
            if (!res.isSuccessful || res.body() == null) return
            val body = res.body()!!
            val result = body.result
            // Any status other than complete or failed keeps the row processing, and a failed
            // status is written out so polling stops picking it up.
            if (body.status != "complete" || result == null) {
                if (body.status == "failed") captureDao.updateCapture(c.copy(analysisStatus = "failed", topic = "Analysis failed"))
                return
            }
            // A null topic is replaced with fallback text, so the card still shows a label.
            captureDao.updateCapture(
                c.copy(
                    analysisStatus = "complete",
                    ocrText = result.ocrText,
                    topic = result.topic ?: "Processed successfully",
                    finalExplanation = result.finalExplanation
                )
            )
            // When a capture is shared into a Space, refresh the space feed so the card appears.
            if (c.spaceId != null) refreshTick.value += 1
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The device timestamp is used directly as the sort key.
     */
    private fun CaptureEntity.toHomeCard(): HomeCard =
        HomeCard(captureId = captureId, topic = topic, analysisStatus = analysisStatus, savedAtMillis = timestamp)

    /**
     * Backend items are always shown as complete, and their savedAt string is turned into epoch
     * millis.
     */
    private fun ScopedCaptureItem.toHomeCard(): HomeCard =
        HomeCard(captureId = captureId, topic = topic, analysisStatus = "complete", savedAtMillis = parseSavedAt(savedAt), sharerName = sharerName)

    /**
     * A blank value gives 0, so the card sorts last. Text with an offset, such as +02:00, is
     * parsed as is; a bare local date-time is read as UTC; anything else unparseable falls back to
     * the current time.
     */
    private fun parseSavedAt(s: String?): Long {
        if (s.isNullOrBlank()) return 0L
        return try { OffsetDateTime.parse(s).toInstant().toEpochMilli() } catch (_: Exception) {
            try { LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli() } catch (_: Exception) { System.currentTimeMillis() }
        }
    }


    fun fetchResult(captureId: String) {
        _selectedCaptureId.value = captureId
        // A request still running for an earlier selection is cancelled, so its reply cannot
        // replace this one's.
        resultJob?.cancel()
        resultJob = viewModelScope.launch(Dispatchers.IO) {
            // Shows a loading state right away, before the network call returns.
            _selectedResult.value = ResultSheetState.Processing("Loading...")
            try {
                val res = captureApi.getCaptureStatus(captureId)
                if (res.isSuccessful && res.body() != null) {
                    val body = res.body()!!
                    val result = body.result
                    if (body.status == "complete" && result != null) {
                        _selectedResult.value = ResultSheetState.Success(result)
                        return@launch
                    } else if (body.status == "failed") {
                        _selectedResult.value = ResultSheetState.Error("Analysis failed on server.")
                        return@launch
                    }
                    // Reached for any status other than complete or failed, such as processing.
                    _selectedResult.value = ResultSheetState.Processing("Still processing...")
                    return@launch
                }
                // Covers both an HTTP error and a successful reply with no body; the latter
                // reports its success code.
                _selectedResult.value = ResultSheetState.Error("Network error: ${res.code()}")
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer fetchResult call is not shown as an
                // error.
                throw e
            } catch (e: Exception) {
                _selectedResult.value = ResultSheetState.Error(e.localizedMessage ?: "Unknown error")
            }
        }
    }

    fun clearSelectedResult() {
        _selectedResult.value = null
    }
}
