/*
 * Builds the single Retrofit instance and CaptureApi used across the app. Every request passes
 * through an interceptor that sets the Authorization bearer header from BuildConfig, replacing any
 * header of that name already on the request. The base URL comes from the system property when it
 * is set and from BuildConfig otherwise; Retrofit rejects a base URL that does not end in a slash.
 * Gson converts the bodies.
 */
package com.renteria.app.di

import com.renteria.app.BuildConfig
import com.renteria.app.data.remote.CaptureApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** The system property that points the app at another backend, such as one on this machine. */
    const val API_BASE_URL_PROPERTY = "renteria.api_base_url"

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Authorization", "Bearer ${BuildConfig.API_ACCESS_TOKEN}")
                        .build()
                )
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty(API_BASE_URL_PROPERTY) ?: BuildConfig.API_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideCaptureApi(retrofit: Retrofit): CaptureApi = retrofit.create(CaptureApi::class.java)
}
