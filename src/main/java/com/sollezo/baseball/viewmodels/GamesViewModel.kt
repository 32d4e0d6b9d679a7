package com.sollezo.baseball.viewmodels

import androidx.lifecycle.ViewModel
import com.sollezo.baseball.api.StatsApi
import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.core.extensions.enqueue
import com.sollezo.core.models.SollezoResponse

class GamesViewModel(private val api: StatsApi) : ViewModel() {

    fun getGames(ids: List<String>, callback: (SollezoResponse<List<MLBGame>>) -> Unit) =
        api.gamesByIds(ids.joinToString(",")).enqueue { (games, error) -> callback(SollezoResponse(games?.games, error)) }

    /**
     * The league's games of a day, as yyyy-MM-dd.
     */
    fun getGames(date: String, callback: (SollezoResponse<List<MLBGame>>) -> Unit) =
        api.gamesByDate(date).enqueue { (games, error) -> callback(SollezoResponse(games?.games, error)) }

    fun getStandings(callback: (SollezoResponse<StatsApi.Standings>) -> Unit) = api.standings().enqueue(callback)

    fun getRoster(teamId: Int, callback: (SollezoResponse<StatsApi.Roster>) -> Unit) = api.roster(teamId).enqueue(callback)
}
