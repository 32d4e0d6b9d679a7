/*
 * Fetches the team's calendar into matches, and picks the matches closest to now from what is
 * already loaded.
 */
package com.sollezo.teams.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollezo.core.extensions.unwrap
import com.sollezo.teams.api.TeamApi
import com.sollezo.teams.db.entity.CalendarMatch

class CalendarMatchesViewModel(private val api: TeamApi) : ViewModel() {

    private val _matches = MutableLiveData<List<CalendarMatch>>()
    val matches: LiveData<List<CalendarMatch>>
        get() = _matches

    fun getTeamCalendarMatches() = api.calendar().unwrap { (matches, _) -> matches?.let(_matches::setValue) }

    /**
     * The [count] matches nearest now, in date order.
     */
    fun getNearestCalendarMatches(count: Int, callback: (List<CalendarMatch>) -> Unit) {
        // Uses the loaded list, which is empty before the first fetch, with now in seconds like
        // the match dates.
        callback(nearest(matches.value.orEmpty(), count, System.currentTimeMillis() / 1000))
    }

    companion object {
        /**
         * Matches without a date are dropped. For example, with now 100, dates 50, 90 and 130 and
         * count 2, the distances are 50, 10 and 30, so 90 and 130 are returned.
         */
        fun nearest(matches: List<CalendarMatch>, count: Int, now: Long) = matches
            .filter { it.date != null }
            .sortedBy { Math.abs(it.date!! - now) }
            .take(count)
            .sortedBy { it.date }
    }
}
