package com.renteria.app.ui.home

/** Count of newly shared captures in a space, with the latest sharer and topic. */
data class NewShares(
    val count: Int,
    val spaceName: String,
    val latestSharer: String?,
    val latestTopic: String?,
)
