/*
 * Supplies a team calendar whose adapter inflates this app's own layouts for month titles, weekday
 * headers and day cells, and passes day clicks to onCalendarDayClick. Day cells report taps
 * through selectDay with their current position. After the base binding, a day with a match shows
 * the team label and a local or away background, plus the selection marker when its position
 * equals selectedCalendarItem. Other days reset all three.
 */
package com.sollezo.acererosmonclova.ui.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sollezo.acererosmonclova.R
import com.sollezo.core.extensions.withArguments
import com.sollezo.teams.models.BMTeamCalendarItem
import com.sollezo.teams.ui.calendar.BMTeamCalendarAdapter
import com.sollezo.teams.ui.calendar.BMTeamCalendarFragment
import com.sollezo.teams.ui.calendar.BMTeamCalendarHolder

class AcererosCalendarFragment: BMTeamCalendarFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = AcererosCalendarFragment().withArguments("CLOSES_ACTIVITY" to false)
    }

    /**
     * Built once when the fragment is constructed, with onCalendarDayClick bound to this fragment
     * instance.
     */
    override val calendarAdapter: BMTeamCalendarAdapter = object: BMTeamCalendarAdapter(this::onCalendarDayClick) {
            override fun getDayHolder(parent: ViewGroup): BMTeamCalendarHolder.DayHolder {
                return DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_day, parent, false))
            }

            override fun getMonthHolder(parent: ViewGroup): BMTeamCalendarHolder.MonthHolder {
                return MonthHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_month, parent, false))
            }

            override fun getWeekDayHeaderHolder(parent: ViewGroup): BMTeamCalendarHolder.WeekDayHeaderHolder {
                return WeekDayHeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_week_day_header, parent, false))
            }

            inner class DayHolder(v: View): BMTeamCalendarHolder.DayHolder(v) {
                override val ivSpecialDate: ImageView? = itemView.findViewById(R.id.ivSpecialDate)
                override val tvDay: TextView = itemView.findViewById(R.id.tvDay)
                /**
                 * tvInfo is fixed to null and the day layout is not searched for it, while
                 * ivSpecialDate and tvTeam are nullable lookups.
                 */
                override val tvInfo: TextView? = null
                override val tvTeam: TextView? = itemView.findViewById(R.id.tvTeam)

                init {
                    // adapterPosition is read when the tap happens, not at bind time, so a shifted
                    // item selects its current position.
                    itemView.setOnClickListener {
                        selectDay(adapterPosition)
                    }
                }

                override fun bind(item: BMTeamCalendarItem.Day) {
                    // The base binding runs first, so the visibility and background set below
                    // override anything it applied to these views.
                    super.bind(item)

                    // Both branches set the same three views, so a recycled holder never keeps a
                    // previous day's match styling.
                    if(dayOfMonthHasMatch(item)) {
                        itemView.findViewById<TextView>(R.id.tvTeam).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.selectedView).visibility = if(adapterPosition == selectedCalendarItem) View.VISIBLE else View.GONE
                        // isLocal picks the local-match drawable; any other match day gets the
                        // away drawable.
                        itemView.findViewById<View>(R.id.backgroundView).background = ContextCompat.getDrawable(itemView.context, if(isLocal(item)) R.drawable.bg_calendar_local_match else R.drawable.bg_calendar_away_match)
                    }else{
                        itemView.findViewById<View>(R.id.backgroundView).background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_calendar_day)
                        itemView.findViewById<View>(R.id.selectedView).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvTeam).visibility = View.GONE
                    }
                }
            }

            inner class MonthHolder(v: View): BMTeamCalendarHolder.MonthHolder(v) {
                override val tvMonth: TextView = itemView.findViewById(R.id.tvMonth)
            }

            inner class WeekDayHeaderHolder(v: View): BMTeamCalendarHolder.WeekDayHeaderHolder(v) {
                override val tvWeekDay: TextView = itemView.findViewById(R.id.tvWeekDay)
            }
        }
}
