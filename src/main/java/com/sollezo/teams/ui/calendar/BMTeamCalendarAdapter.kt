package com.sollezo.teams.ui.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.teams.db.entity.CalendarMatch
import com.sollezo.teams.models.BMTeamCalendarItem
import com.sollezo.teams.models.BMTeamCalendarItem.*
import com.sollezo.teams.ui.calendar.BMTeamCalendarHolder.*
import java.text.*
import java.util.*
import java.util.Calendar.*

abstract class BMTeamCalendarAdapter(private val onDayClick: (Day) -> Unit) : RecyclerView.Adapter<BMTeamCalendarHolder>() {
    var selectedCalendarItem: Int? = null
    var items = listOf<BMTeamCalendarItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun getDayHolder(parent: ViewGroup): DayHolder
    abstract fun getMonthHolder(parent: ViewGroup): MonthHolder
    abstract fun getWeekDayHeaderHolder(parent: ViewGroup): WeekDayHeaderHolder

    fun dayOfMonthHasMatch(day: Day) = day.match != null
    fun isLocal(day: Day) = (day.match?.isLocal ?: 0) > 0

    fun selectDay(position: Int) {
        val day = (items.getOrNull(position) as? Day)?.takeIf(::dayOfMonthHasMatch) ?: return
        selectedCalendarItem?.let { notifyItemChanged(it) }
        selectedCalendarItem = position
        notifyItemChanged(position)
        onDayClick(day)
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is Month -> 0
        is WeekDayHeader -> 1
        is Day -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        listOf(::getMonthHolder, ::getWeekDayHeaderHolder, ::getDayHolder)[viewType](parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BMTeamCalendarHolder, position: Int) {
        when (val item = items[position]) {
            is Month -> (holder as MonthHolder).tvMonth.text = item.title
            is WeekDayHeader -> (holder as WeekDayHeaderHolder).tvWeekDay.text = item.title
            is Day -> (holder as DayHolder).bind(item)
        }
    }
}

/**
 * Each month with a match: its title, the week days from Sunday, blank days up to its first
 * day's week day, then its days with their matches.
 */
fun calendarItems(matches: List<CalendarMatch>): List<BMTeamCalendarItem> {
    val cal = getInstance()
    fun at(match: CalendarMatch) = cal.apply { timeInMillis = match.date!! * 1000 }
    val items = mutableListOf<BMTeamCalendarItem>()
    matches.filter { it.date != null }.groupBy { at(it)[YEAR] * 12 + at(it)[MONTH] }.toSortedMap().forEach { (month, monthMatches) ->
        val byDay = monthMatches.associateBy { at(it)[DAY_OF_MONTH] }
        cal.clear()
        cal.set(month / 12, month % 12, 1)
        items += Month(SimpleDateFormat("MMMM yyyy").format(cal.time))
        DateFormatSymbols().shortWeekdays.drop(1).mapTo(items, ::WeekDayHeader)
        repeat(cal[DAY_OF_WEEK] - 1) { items += Day(null) }
        for (day in 1..cal.getActualMaximum(DAY_OF_MONTH)) {
            cal[DAY_OF_MONTH] = day
            items += Day(cal.time, byDay[day])
        }
    }
    return items
}
