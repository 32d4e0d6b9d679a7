/*
 * Declares the stats service's endpoints for Retrofit. Each method returns an unstarted Call,
 * which GamesViewModel enqueues. Schedule and roster answers arrive wrapped in a one-key object,
 * hence the Map types that unwrap opens. Standings come back as a plain Standings object.
 */
package com.sollezo.baseball.api

import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.baseball.models.BMBaseballStandingItem
import com.sollezo.teams.models.TeamPlayer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatsApi {
    @GET("schedule")
    fun gamesByDate(@Query("date") date: String): Call<Map<String, List<MLBGame>>>

    @GET("schedule")
    fun gamesByIds(@Query("gamePks") gamePks: String): Call<Map<String, List<MLBGame>>>

    @GET("standings")
    fun standings(): Call<Standings>

    @GET("roster")
    fun roster(@Query("teamId") teamId: Int): Call<Map<String, List<TeamPlayer>>>

    data class Standings(val records: List<Division>, val points: List<BMBaseballStandingItem.Points>)
    data class Division(val division: String, val teams: List<BMBaseballStandingItem.Item>)
}
