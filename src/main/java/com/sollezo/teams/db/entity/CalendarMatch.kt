package com.sollezo.teams.db.entity

import java.io.Serializable

/**
 * A match of the club's calendar. date is in seconds; feedId is the stats service's gamePk.
 */
data class CalendarMatch(
    val id: Long,
    val date: Long?,
    val feedId: Long?,
    val isLocal: Int,
    val homeTeamShortName: String?,
    val awayTeamShortName: String?,
    val homeTeamName: String? = null,
    val awayTeamName: String? = null,
    val venue: String? = null
) : Serializable
