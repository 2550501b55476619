/*
 * Processed capture content read by Gson. Only properties annotated with SerializedName map from
 * snake_case keys, so the others, such as ocrText and confidenceScore, must arrive under their
 * exact property names.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class CaptureResult(
    val ocrText: String?,
    val topic: String?,
    val subtopic: String?,
    val segments: List<LessonSegment> = emptyList(),
    @SerializedName("key_terms") val keyTerms: List<String> = emptyList(),
    val prerequisites: List<String> = emptyList(),
    @SerializedName("action_card") val actionCard: ActionCard? = null,
    @SerializedName("final_explanation") val finalExplanation: String?,
    val confidenceScore: Float,
    val fallbackPrompt: String?,
    @SerializedName("source_url")   val sourceUrl: String? = null,
    @SerializedName("saved_at")     val savedAt: String? = null,
    @SerializedName("reference_links") val referenceLinks: List<ReferenceLink>? = null,
)
