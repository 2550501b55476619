package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

// ═══════════════════════════════════════════════════════════
// TOPIC RESPONSES
// ═══════════════════════════════════════════════════════════

data class TopicsResponse(
    val topics: List<Topic> = emptyList(),
    @SerializedName("reel_count")
    val reelCount: Int = 0
)
