/*
 * One entry of an ActionCard; detail and url default to empty strings.
 */
package com.renteria.app.data.remote

data class ActionCardItem(
    val text: String,
    val detail: String = "",
    val url: String = "",
)
