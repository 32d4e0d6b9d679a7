/*
 * Fetches games, standings and rosters from StatsApi for the screens. Each request goes through
 * kept, which records the Call before it is enqueued. onCleared cancels every recorded call, and
 * enqueue then stays silent for those calls.
 */
package com.sollezo.baseball.viewmodels

import androidx.lifecycle.ViewModel
import com.sollezo.baseball.api.StatsApi
import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.core.extensions.enqueue
import com.sollezo.core.extensions.unwrap
import com.sollezo.core.models.SollezoResponse
import com.sollezo.teams.models.TeamPlayer
import retrofit2.Call

class GamesViewModel(private val api: StatsApi) : ViewModel() {

    /** Its screen is gone: the answers still on their way reach nobody. */
    private val calls = mutableListOf<Call<*>>()

    override fun onCleared() = calls.forEach { it.cancel() }

    private fun <T> Call<T>.kept() = also { calls += it }

    /**
     * Ids are joined with commas, so ["1", "2"] asks for gamePks=1,2.
     */
    fun getGames(ids: List<String>, callback: (SollezoResponse<List<MLBGame>>) -> Unit) =
        api.gamesByIds(ids.joinToString(",")).kept().unwrap(callback)

    /**
     * The league's games of a day, as yyyy-MM-dd.
     */
    fun getGames(date: String, callback: (SollezoResponse<List<MLBGame>>) -> Unit) =
        api.gamesByDate(date).kept().unwrap(callback)

    /**
     * Standings are not wrapped in a one-key object, so they skip unwrap.
     */
    fun getStandings(callback: (SollezoResponse<StatsApi.Standings>) -> Unit) = api.standings().kept().enqueue(callback)

    fun getRoster(teamId: Int, callback: (SollezoResponse<List<TeamPlayer>>) -> Unit) = api.roster(teamId).kept().unwrap(callback)
}
