/*
 * Reply to askAboutVideo: the answer text plus any VideoCitation entries attached.
 */
package com.renteria.app.data.remote

data class AskResponse(
    val answer: String,
    val citations: List<VideoCitation> = emptyList(),
)
