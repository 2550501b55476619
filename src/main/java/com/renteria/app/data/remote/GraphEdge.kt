package com.renteria.app.data.remote

/**
 * Links two GraphNode ids; like GraphNode, the JSON keys match these names.
 */
data class GraphEdge(val source: String, val target: String)
