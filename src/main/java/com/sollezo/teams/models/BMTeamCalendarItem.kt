/*
 * Rows of the calendar grid: a month title, the weekday header cells, and day cells that may carry
 * that day's match.
 */
package com.sollezo.teams.models

import com.sollezo.teams.db.entity.CalendarMatch
import java.util.Date

sealed class BMTeamCalendarItem {
    data class Month(val title: String) : BMTeamCalendarItem()
    data class WeekDayHeader(val title: String) : BMTeamCalendarItem()
    /**
     * A day of the month; date is null for the blank cells before the month's first day.
     */
    data class Day(val date: Date?, val match: CalendarMatch? = null) : BMTeamCalendarItem()
}
