package com.renteria.app.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The active scope: a shared Space, or Personal when activeSpaceId is null. The choice and when
 * each Space was last seen are kept across restarts.
 */
@Singleton
class SpaceContext @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("space", Context.MODE_PRIVATE)

    /**
     * Restored from preferences at construction, so the choice survives restarts. Null means
     * Personal.
     */
    private val _activeSpaceId = MutableStateFlow(prefs.getString(KEY_ID, null))
    val activeSpaceId: StateFlow<String?> = _activeSpaceId

    private val _activeSpaceName = MutableStateFlow(prefs.getString(KEY_NAME, null))
    val activeSpaceName: StateFlow<String?> = _activeSpaceName

    fun setActive(id: String?, name: String?) {
        // apply() writes to disk asynchronously, while the flows update at once.
        prefs.edit().putString(KEY_ID, id).putString(KEY_NAME, name).apply()
        // The name is set before the id, so a collector that reacts to the id already sees the
        // matching name.
        _activeSpaceName.value = name
        _activeSpaceId.value = id
    }

    /** Takes the user's Spaces as just loaded (id to name), so the active one shows its current name. */
    fun cacheSpaces(spaces: List<Pair<String, String>>) {
        // Only an active Space found in the list is refreshed. If it is absent, the active id and
        // name are left as they were.
        spaces.firstOrNull { it.first == _activeSpaceId.value }?.let { setActive(it.first, it.second) }
    }

    /** When the Space was last seen, in epoch millis; 0 if never. */
    fun lastSeen(spaceId: String): Long = prefs.getLong(SEEN_PREFIX + spaceId, 0L)

    fun markSeen(spaceId: String, millis: Long) {
        // Stored per Space under "seen_" plus its id, for example "seen_abc".
        prefs.edit().putLong(SEEN_PREFIX + spaceId, millis).apply()
    }

    private companion object {
        const val KEY_ID = "active_id"
        const val KEY_NAME = "active_name"
        const val SEEN_PREFIX = "seen_"
    }
}
