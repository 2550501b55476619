/*
 * Wraps a list of ScopedCaptureItem rows, and items defaults to an empty list.
 */
package com.renteria.app.data.remote

data class ScopedListResponse(
    val items: List<ScopedCaptureItem> = emptyList(),
)
