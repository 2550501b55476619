/*
 * Room access to the captures table. Inserting a capture whose captureId already exists replaces
 * that row. The list queries return Flows that Room emits again whenever the table changes, and
 * each is capped at limit rows.
 */
package com.renteria.app.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Lists are newest first. Personal captures are those saved outside any Space.
 */
@Dao
interface CaptureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCapture(capture: CaptureEntity)

    @Update
    suspend fun updateCapture(capture: CaptureEntity)

    @Delete
    suspend fun deleteCapture(capture: CaptureEntity)

    @Query("SELECT * FROM captures WHERE captureId = :captureId")
    suspend fun getCaptureById(captureId: String): CaptureEntity?

    @Query("SELECT * FROM captures ORDER BY timestamp DESC LIMIT :limit")
    fun getRecentCaptures(limit: Int): Flow<List<CaptureEntity>>

    /**
     * IS NULL is required here, because spaceId = NULL matches no row in SQL.
     */
    @Query("SELECT * FROM captures WHERE spaceId IS NULL ORDER BY timestamp DESC LIMIT :limit")
    fun getPersonalRecent(limit: Int): Flow<List<CaptureEntity>>

    @Query("SELECT * FROM captures WHERE spaceId = :spaceId ORDER BY timestamp DESC LIMIT :limit")
    fun getSpaceRecent(spaceId: String, limit: Int): Flow<List<CaptureEntity>>
}
