package com.sollezo.teams.ui.calendar

import androidx.fragment.app.Fragment
import com.sollezo.teams.models.BMTeamCalendarItem

// SKELETON: filled by the Calendar work
abstract class BMTeamCalendarFragment : Fragment() {
    abstract val calendarAdapter: BMTeamCalendarAdapter

    open fun onCalendarDayClick(day: BMTeamCalendarItem.Day) {
    }
}
