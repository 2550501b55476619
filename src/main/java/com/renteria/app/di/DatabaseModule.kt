/*
 * Provides one Room database for the app, stored as captures.db, and a CaptureDao read from it.
 * The DAO binding is unscoped, but every instance comes from that single database.
 */
package com.renteria.app.di

import android.content.Context
import androidx.room.Room
import com.renteria.app.data.local.CaptureDao
import com.renteria.app.data.local.CaptureDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideCaptureDatabase(@ApplicationContext context: Context): CaptureDatabase =
        Room.databaseBuilder(context, CaptureDatabase::class.java, "captures.db").build()

    @Provides
    fun provideCaptureDao(database: CaptureDatabase): CaptureDao = database.captureDao()
}
