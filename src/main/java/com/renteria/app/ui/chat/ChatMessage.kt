/*
 * One transcript entry; isError marks replies built from failed requests or exceptions.
 */
package com.renteria.app.ui.chat

data class ChatMessage(
    val role: Role,
    val text: String,
    val cites: List<ChatCite> = emptyList(),
    val isError: Boolean = false
)
