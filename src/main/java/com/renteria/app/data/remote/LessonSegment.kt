/*
 * Holds one timed piece of a lesson as Gson reads it from JSON, pairing spoken and on-screen text
 * with a visual description, teaching intent and a note for students.
 */
package com.renteria.app.data.remote

import com.google.gson.annotations.SerializedName

data class LessonSegment(
    @SerializedName("start_time")      val startTime: String,
    @SerializedName("end_time")        val endTime: String,
    @SerializedName("speech_text")     val speechText: String,
    @SerializedName("visual_text")     val visualText: String,
    @SerializedName("visual_description") val visualDescription: String,
    @SerializedName("teaching_intent") val teachingIntent: String,
    @SerializedName("student_note")    val studentNote: String,
)
