/*
 * Mirrors the stats service's schedule JSON, which Gson fills field by field. Every class is
 * Serializable, so a whole game can travel in Intent extras and fragment arguments, as
 * GameDayActivity and LinescoreFragment do. Nullable fields such as linescore, venue, score and
 * logo are checked by the screens before use. Only GameDayActivity requires a linescore to be
 * present.
 */
package com.sollezo.baseball.mlb.models

import java.io.Serializable

/**
 * A game as the stats service answers it; field names are the service's.
 */
data class MLBGame(
    val gamePk: Long,
    val gameDate: String,
    val status: MLBGameStatus,
    val teams: MLBGameTeams,
    val linescore: MLBLinescore? = null,
    val venue: MLBVenue? = null
) : Serializable

data class MLBGameStatus(val abstractGameCode: String, val statusCode: String, val detailedState: String) : Serializable

data class MLBGameTeams(val away: MLBGameTeam, val home: MLBGameTeam) : Serializable

data class MLBGameTeam(val team: MLBTeam, val score: Int? = null, val leagueRecord: MLBLeagueRecord? = null) : Serializable

data class MLBTeam(val id: Int, val name: String, val abbreviation: String? = null, val logo: String? = null) : Serializable

data class MLBLeagueRecord(val wins: Int, val losses: Int, val pct: String) : Serializable

data class MLBVenue(val id: Int, val name: String) : Serializable

data class MLBLinescore(
    val currentInning: Int,
    val isTopInning: Boolean,
    val balls: Int,
    val strikes: Int,
    val outs: Int,
    val innings: List<MLBInning> = emptyList(),
    val teams: MLBLinescoreTeams? = null
) : Serializable

/**
 * away and home are null for a half-inning with no entry, and LinescoreFragment prints those cells
 * blank.
 */
data class MLBInning(val num: Int, val away: MLBInningRuns? = null, val home: MLBInningRuns? = null) : Serializable

data class MLBInningRuns(val runs: Int? = null) : Serializable

data class MLBLinescoreTeams(val away: MLBLinescoreTeam, val home: MLBLinescoreTeam) : Serializable

data class MLBLinescoreTeam(val runs: Int, val hits: Int, val errors: Int) : Serializable
