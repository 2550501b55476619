package com.renteria.app.data.remote

/**
 * Answer text with its citations, an empty list by default when built in Kotlin.
 */
data class CrossAskResponse(
    val answer: String,
    val citations: List<CrossCitation> = emptyList()
)
