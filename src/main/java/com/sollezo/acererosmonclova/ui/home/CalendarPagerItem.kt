/*
 * Pairs a stored calendar match with an optional MLB game, which defaults to null.
 */
package com.sollezo.acererosmonclova.ui.home

import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.teams.db.entity.CalendarMatch

data class CalendarPagerItem(val calendarMatch: CalendarMatch, val game: MLBGame? = null)
