/*
 * Retrofit endpoints for the team's calendar and its media feed. Media is paged by page number,
 * and next is null after the last page.
 */
package com.sollezo.teams.api

import com.sollezo.teams.db.entity.CalendarMatch
import com.sollezo.teams.models.MediaItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TeamApi {
    @GET("calendar")
    fun calendar(): Call<Map<String, List<CalendarMatch>>>

    @GET("media")
    fun media(@Query("page") page: Int): Call<MediaPage>

    data class MediaPage(val items: List<MediaItem>, val next: Int?)
}
