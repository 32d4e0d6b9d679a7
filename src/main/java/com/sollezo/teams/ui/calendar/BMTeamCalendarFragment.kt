/*
 * Lays out the calendar grid above a text line for the chosen match, and asks for the team's
 * matches each time its view is built. Every new list of matches rebuilds the adapter's items
 * through calendarItems. Subclasses supply the adapter, and onCalendarDayClick fills the text
 * line.
 */
package com.sollezo.teams.ui.calendar

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.*
import com.sollezo.core.extensions.nonNullObserve
import com.sollezo.teams.models.BMTeamCalendarItem
import com.sollezo.teams.viewmodels.CalendarMatchesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BMTeamCalendarFragment : Fragment() {
    abstract val calendarAdapter: BMTeamCalendarAdapter
    private val matchesViewModel: CalendarMatchesViewModel by viewModel()
    private lateinit var tvMatch: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 7).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // There are seven columns, one per weekday; a month title spans the whole row.
                    override fun getSpanSize(position: Int) = if (calendarAdapter.items[position] is BMTeamCalendarItem.Month) 7 else 1
                }
            }
            adapter = calendarAdapter
        }, LinearLayout.LayoutParams(-1, 0, 1f))
        tvMatch = TextView(context).apply { setPadding(32, 32, 32, 32) }.also(::addView)
        matchesViewModel.matches.nonNullObserve(viewLifecycleOwner) {
            calendarAdapter.items = calendarItems(it)
            calendarAdapter.notifyDataSetChanged()
        }
        matchesViewModel.getTeamCalendarMatches()
    }

    open fun onCalendarDayClick(day: BMTeamCalendarItem.Day) {
        // A home match (isLocal > 0) shows the visiting team, and an away match shows @ and the
        // home team. The HH:mm time follows, then the venue. date!! holds because calendarItems
        // only places matches that have a date. A day without a match clears the line.
        tvMatch.text = day.match?.run {
            "${if (isLocal > 0) awayTeamName else "@$homeTeamName"}  ${"%tR".format(date!! * 1000)}  $venue"
        }
    }
}
