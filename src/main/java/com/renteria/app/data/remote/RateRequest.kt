/*
 * Request body holding a rating, sent as a single string field.
 */
package com.renteria.app.data.remote

data class RateRequest(val rating: String)
