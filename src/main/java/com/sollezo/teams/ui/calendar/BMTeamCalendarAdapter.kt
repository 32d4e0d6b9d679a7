package com.sollezo.teams.ui.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.teams.models.BMTeamCalendarItem

// SKELETON: filled by the Calendar work
abstract class BMTeamCalendarAdapter(private val onDayClick: (BMTeamCalendarItem.Day) -> Unit) : RecyclerView.Adapter<BMTeamCalendarHolder>() {
    var selectedCalendarItem: Int? = null

    abstract fun getDayHolder(parent: ViewGroup): BMTeamCalendarHolder.DayHolder
    abstract fun getMonthHolder(parent: ViewGroup): BMTeamCalendarHolder.MonthHolder
    abstract fun getWeekDayHeaderHolder(parent: ViewGroup): BMTeamCalendarHolder.WeekDayHeaderHolder

    fun dayOfMonthHasMatch(day: BMTeamCalendarItem.Day) = day.match != null
    fun isLocal(day: BMTeamCalendarItem.Day) = (day.match?.isLocal ?: 0) > 0
    fun selectDay(position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BMTeamCalendarHolder = getDayHolder(parent)
    override fun getItemCount() = 0
    override fun onBindViewHolder(holder: BMTeamCalendarHolder, position: Int) {}
}
