package com.sollezo.baseball.api

import com.sollezo.baseball.mlb.models.MLBGames
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The stats service.
 */
interface StatsApi {
    @GET("schedule")
    fun gamesByDate(@Query("date") date: String): Call<MLBGames>

    @GET("schedule")
    fun gamesByIds(@Query("gamePks") gamePks: String): Call<MLBGames>
}
