/*
 * Optional next due date and interval in days, returned after a rating.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class RateResponse(
    @SerializedName("next_due") val nextDue: String? = null,
    @SerializedName("interval_days") val intervalDays: Int? = null,
)
