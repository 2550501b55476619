/*
 * Citation for an assistant reply; topic is null for answers about a single video.
 */
package com.renteria.app.ui.chat

import com.renteria.app.data.remote.ReferenceLink

data class ChatCite(
    val topic: String?,
    val startTime: String?,
    val endTime: String?,
    val sourceUrl: String? = null,
    val referenceLinks: List<ReferenceLink> = emptyList()
)
