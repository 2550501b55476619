/*
 * Binds CaptureRepository to CaptureRepositoryImpl in the singleton component, so each injection
 * of the interface gets the implementation Hilt constructs.
 */
package com.renteria.app.di

import com.renteria.app.data.repository.CaptureRepository
import com.renteria.app.data.repository.CaptureRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds
    abstract fun bindCaptureRepository(impl: CaptureRepositoryImpl): CaptureRepository
}
