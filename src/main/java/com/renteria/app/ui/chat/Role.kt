/*
 * Marks whether a message is the user's question or the returned reply.
 */
package com.renteria.app.ui.chat

enum class Role { USER, ASSISTANT }
