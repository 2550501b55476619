/*
 * Graph vertex with an id, label and group; value and shared are nullable and default to null.
 */
package com.renteria.app.data.remote

data class GraphNode(val id: String, val label: String, val group: String, val value: Int? = null, val shared: Boolean? = null)
