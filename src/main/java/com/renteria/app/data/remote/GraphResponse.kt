/*
 * Response body of node and edge lists plus a video_count number, each with a Kotlin default.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class GraphResponse(val nodes: List<GraphNode> = emptyList(), val edges: List<GraphEdge> = emptyList(), @SerializedName("video_count") val videoCount: Int = 0)
