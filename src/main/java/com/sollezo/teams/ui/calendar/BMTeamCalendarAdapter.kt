/*
 * Shows the grid that calendarItems builds, with subclasses supplying holders for its three row
 * kinds. The view type is the item's index among Month, WeekDayHeader and Day. onCreateViewHolder
 * picks holder factories by that same index, so both lists must keep that order.
 */
package com.sollezo.teams.ui.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.teams.db.entity.CalendarMatch
import com.sollezo.teams.models.BMTeamCalendarItem
import com.sollezo.teams.models.BMTeamCalendarItem.*
import com.sollezo.teams.ui.calendar.BMTeamCalendarHolder.*
import java.text.*
import java.util.Calendar.*

abstract class BMTeamCalendarAdapter(private val onDayClick: (Day) -> Unit) : RecyclerView.Adapter<BMTeamCalendarHolder>() {
    // Null until a day is selected.
    var selectedCalendarItem: Int? = null
    var items = listOf<BMTeamCalendarItem>()

    abstract fun getDayHolder(parent: ViewGroup): DayHolder
    abstract fun getMonthHolder(parent: ViewGroup): MonthHolder
    abstract fun getWeekDayHeaderHolder(parent: ViewGroup): WeekDayHeaderHolder

    fun dayOfMonthHasMatch(day: Day) = day.match != null
    fun isLocal(day: Day) = (day.match?.isLocal ?: 0) > 0

    fun selectDay(position: Int) {
        // Positions that are not days, or have no match, are ignored.
        val day = (items.getOrNull(position) as? Day)?.takeIf(::dayOfMonthHasMatch) ?: return
        selectedCalendarItem?.let { notifyItemChanged(it) }
        selectedCalendarItem = position
        notifyItemChanged(position)
        onDayClick(day)
    }

    override fun getItemViewType(position: Int) = listOf(Month::class, WeekDayHeader::class, Day::class).indexOf(items[position]::class)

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

fun calendarItems(matches: List<CalendarMatch>): List<BMTeamCalendarItem> = mutableListOf<BMTeamCalendarItem>().apply {
    // Keys are yyyy-MM-dd dates in the default time zone, made from seconds times 1000. When two
    // matches fall on one day, the later one in the list is kept.
    val byDay = matches.filter { it.date != null }.associateBy { "%tF".format(it.date!! * 1000) }
    val cal = getInstance()
    // Months come in the order they first appear in matches. Each month gets a title, seven
    // weekday headers and its days.
    byDay.keys.map { it.take(7) }.distinct().forEach { month ->
        cal.time = SimpleDateFormat("yyyy-MM").parse(month)!!
        add(Month("%tB %<tY".format(cal)))
        // shortWeekdays is indexed by Calendar's day constants, which start at 1, so its first
        // entry is dropped and Sunday comes first.
        DateFormatSymbols().shortWeekdays.drop(1).mapTo(this, ::WeekDayHeader)
        // Blank cells push day 1 under its weekday: a month starting on a Wednesday (DAY_OF_WEEK
        // 4) gets three.
        repeat(cal[DAY_OF_WEEK] - 1) { add(Day(null)) }
        repeat(cal.getActualMaximum(DAY_OF_MONTH)) {
            add(Day(cal.time, byDay["%tF".format(cal)]))
            cal.add(DATE, 1)
        }
    }
}
