/*
 * Retrofit service for the capture backend. Each call returns a Response wrapper, so a non-2xx
 * status does not throw and callers must check the status and body themselves. A capture is
 * uploaded either as a multipart image with a metadata part or as a link. Both routes return a
 * CaptureResponse whose capture_id is then polled through getCaptureStatus. The other calls cover
 * sign-in, push registration, scoped listing, topics, the graph, questions, shared spaces and
 * spaced review. All paths are relative, so the base URL must come from the Retrofit builder.
 */
package com.renteria.app.data.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CaptureApi {

    /**
     * The image part carries its own form name and filename inside MultipartBody.Part, so its Part
     * annotation has no name; metadata is sent as a named part.
     */
    @Multipart
    @POST("api/v1/captures")
    suspend fun uploadCapture(
        @Part image: MultipartBody.Part,
        @Part("metadata") metadata: RequestBody
    ): Response<CaptureResponse>

    @GET("api/v1/captures/{captureId}/status")
    suspend fun getCaptureStatus(
        @Path("captureId") captureId: String
    ): Response<CaptureStatusResponse>

    @POST("api/v1/auth/google")
    suspend fun googleAuth(@Body request: GoogleAuthRequest): Response<GoogleAuthResponse>

    @POST("api/v1/notifications/register")
    suspend fun registerPush(@Body request: RegisterPushRequest): Response<Unit>

    @POST("api/v1/captures/list")
    suspend fun listScoped(@Body request: ScopedListRequest): Response<ScopedListResponse>

    @POST("api/v1/captures/topics")
    suspend fun topics(@Body request: TopicsRequest): Response<TopicsResponse>

    @POST("api/v1/captures/graph")
    suspend fun knowledgeGraph(@Body request: GraphRequest): Response<GraphResponse>

    @POST("api/v1/captures/ask")
    suspend fun askAcrossVideos(@Body request: CrossAskRequest): Response<CrossAskResponse>

    @POST("api/v1/spaces")
    suspend fun createSpace(@Body request: CreateSpaceRequest): Response<SpaceDto>

    @GET("api/v1/spaces")
    suspend fun listSpaces(@Query("user_id") userId: String): Response<List<SpaceDto>>

    @POST("api/v1/spaces/join")
    suspend fun joinSpace(@Body request: JoinSpaceRequest): Response<SpaceDto>

    @POST("api/v1/captures/{captureId}/ask")
    suspend fun askAboutVideo(
        @Path("captureId") captureId: String,
        @Body request: AskRequest,
    ): Response<AskResponse>

    @POST("api/v1/captures/link")
    suspend fun uploadLink(
        @Body request: LinkUploadRequest
    ): Response<CaptureResponse>

    @POST("api/v1/review/due")
    suspend fun reviewDue(@Body request: DueRequest): Response<DueResponse>

    @POST("api/v1/review/{cardId}/rate")
    suspend fun reviewRate(
        @Path("cardId") cardId: String,
        @Body request: RateRequest,
    ): Response<RateResponse>


}
