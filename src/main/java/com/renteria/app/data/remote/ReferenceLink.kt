/*
 * A reference link whose name, title and URL may each be absent.
 */
package com.renteria.app.data.remote

data class ReferenceLink(
    val name: String? = null,
    val title: String? = null,
    val url: String? = null,
)
