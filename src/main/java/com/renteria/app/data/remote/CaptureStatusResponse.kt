/*
 * Holds a capture's status, stage and optional result, matched by capture_id.
 */
package com.renteria.app.data.remote

data class CaptureStatusResponse(
    val capture_id: String,
    val status: String,
    val stage: String,
    val result: CaptureResult?
)
