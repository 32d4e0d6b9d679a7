package com.sollezo.acererosmonclova.ui.home

import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.teams.db.entity.CalendarMatch
import java.io.Serializable

/**
 * Sealed, so a when over it covers exactly MLB and Sollezo.
 */
sealed class HomeCalendarMatch : Serializable {
    class MLB(val match: MLBGame) : HomeCalendarMatch()
    class Sollezo(val match: CalendarMatch) : HomeCalendarMatch()
}
