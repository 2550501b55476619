/*
 * Gson model of a titled card; the card_type and share_caption keys map onto camelCase properties.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class ActionCard(
    @SerializedName("card_type")  val cardType: String,
    val title: String,
    val items: List<ActionCardItem> = emptyList(),
    @SerializedName("share_caption") val shareCaption: String = "",
)
