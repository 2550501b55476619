/*
 * Room database holding only CaptureEntity at schema version 1, exposing its DAO.
 */
package com.renteria.app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CaptureEntity::class], version = 1, exportSchema = false)
abstract class CaptureDatabase : RoomDatabase() {
    abstract fun captureDao(): CaptureDao
}
