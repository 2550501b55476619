/*
 * Response body carrying review cards plus a separate due_count value read from the JSON.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class DueResponse(val cards: List<ReviewCardDto> = emptyList(), @SerializedName("due_count") val dueCount: Int = 0)
