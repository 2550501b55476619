package com.renteria.app.data.remote

/**
 * term and count read JSON keys of the same name.
 */
data class Topic(
    val term:  String,
    val count: Int,
    /** List of reels under this topic. */
    val reels: List<TopicReel> = emptyList(),
)
