/*
 * Body that askAboutVideo posts, holding only the question for one capture.
 */
package com.renteria.app.data.remote

data class AskRequest(
    val question: String,
)
