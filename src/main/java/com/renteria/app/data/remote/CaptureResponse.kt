/*
 * Upload reply; its capture_id is the id getCaptureStatus takes.
 */
package com.renteria.app.data.remote

data class CaptureResponse(
    val capture_id: String,
    val status: String,
    val poll_url: String
)
