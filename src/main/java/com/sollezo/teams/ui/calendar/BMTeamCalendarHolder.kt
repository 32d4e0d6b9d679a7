/*
 * Holder kinds for the calendar grid, whose views subclasses supply. DayHolder binds the day
 * number and, when the optional views exist, the match.
 */
package com.sollezo.teams.ui.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.teams.models.BMTeamCalendarItem

sealed class BMTeamCalendarHolder(v: View) : RecyclerView.ViewHolder(v) {

    abstract class MonthHolder(v: View) : BMTeamCalendarHolder(v) {
        abstract val tvMonth: TextView
    }

    abstract class WeekDayHeaderHolder(v: View) : BMTeamCalendarHolder(v) {
        abstract val tvWeekDay: TextView
    }

    abstract class DayHolder(v: View) : BMTeamCalendarHolder(v) {
        abstract val ivSpecialDate: ImageView?
        abstract val tvDay: TextView
        abstract val tvInfo: TextView?
        abstract val tvTeam: TextView?

        open fun bind(item: BMTeamCalendarItem.Day) {
            // The day of the month is shown without a leading zero; blank cells get no text.
            tvDay.text = item.date?.let { "%te".format(it) }
            // Home matches show the visitor's short name, and away matches show @ and the home
            // team's short name.
            tvTeam?.text = item.match?.run { if (isLocal > 0) awayTeamShortName else "@$homeTeamShortName" }
        }
    }
}
