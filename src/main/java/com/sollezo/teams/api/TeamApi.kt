package com.sollezo.teams.api

import com.sollezo.teams.db.entity.CalendarMatch
import retrofit2.Call
import retrofit2.http.GET

/**
 * The club's service.
 */
interface TeamApi {
    @GET("calendar")
    fun calendar(): Call<CalendarMatches>

    data class CalendarMatches(val matches: List<CalendarMatch>)
}
