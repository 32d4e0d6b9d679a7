/*
 * Shows one upcoming match as four centred lines: the away team, "@ " plus the home team, the
 * start time and the venue. newInstance stores the match as a Serializable argument, and
 * onCreateView reads it back. The time is formatted according to which of the two
 * HomeCalendarMatch cases the argument holds.
 */
package com.sollezo.acererosmonclova.ui.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollezo.baseball.extensions.formatStatsApiDate
import com.sollezo.core.extensions.withArguments
import java.text.SimpleDateFormat

class HomeCalendarMatchFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(match: HomeCalendarMatch) = HomeCalendarMatchFragment().withArguments("MATCH" to match)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(context).apply {
        gravity = Gravity.CENTER
        val pattern = "EEE dd MMM, HH:mm 'Hrs'"
        // MLB games carry a UTC ISO string, which formatStatsApiDate converts. Sollezo matches
        // carry epoch seconds, which are multiplied by 1000 into the milliseconds SimpleDateFormat
        // expects, so 60 becomes 60000. 'Hrs' is quoted, so it prints as literal text.
        text = when (val match = requireArguments().getSerializable("MATCH") as HomeCalendarMatch) {
            is HomeCalendarMatch.MLB -> match.match.run { listOf(teams.away.team.name, "@ " + teams.home.team.name, gameDate.formatStatsApiDate(pattern), venue?.name) }
            is HomeCalendarMatch.Sollezo -> match.match.run { listOf(awayTeamName, "@ $homeTeamName", SimpleDateFormat(pattern).format(date!! * 1000), venue) }
        }.joinToString("\n")
    }
}
