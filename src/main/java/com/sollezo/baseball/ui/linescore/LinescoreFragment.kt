/*
 * Renders a game's linescore as a fixed-width text grid in a monospace TextView. newInstance puts
 * the teams, the linescore and the compact flag into the arguments. onCreateView reads the first
 * two back and builds three rows: inning numbers followed by R, H and E; the away abbreviation,
 * its runs per inning and its totals; and the same for home.
 */
package com.sollezo.baseball.ui.linescore

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollezo.baseball.mlb.models.MLBGameTeams
import com.sollezo.baseball.mlb.models.MLBLinescore
import com.sollezo.core.extensions.withArguments
import java.io.Serializable

/**
 * Serializable so it can sit in fragment arguments. ScheduleGame is its only case, and
 * onCreateView casts to it.
 */
sealed class LinescoreTeams : Serializable {
    class ScheduleGame(val teams: MLBGameTeams) : LinescoreTeams()
}

class LinescoreFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(teams: LinescoreTeams, linescore: MLBLinescore, compact: Boolean) =
            LinescoreFragment().withArguments("TEAMS" to teams, "LINESCORE" to linescore, "COMPACT" to compact)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(context).apply {
        val teams = (requireArguments().getSerializable("TEAMS") as LinescoreTeams.ScheduleGame).teams
        val line = requireArguments().getSerializable("LINESCORE") as MLBLinescore
        gravity = Gravity.CENTER
        typeface = Typeface.MONOSPACE
        textSize = 12f
        // Every cell is right-aligned to three characters and a null prints blank, so an away row
        // "ABC" with runs 0, 2 and one unplayed inning starts "ABC  0  2   ". "%3s" pads but never
        // trims, so a longer cell widens its row. A null line.teams leaves all three totals blank.
        text = listOf(
            listOf("") + line.innings.map { it.num } + "R" + "H" + "E",
            listOf(teams.away.team.abbreviation) + line.innings.map { it.away?.runs } + line.teams?.away.let { listOf(it?.runs, it?.hits, it?.errors) },
            listOf(teams.home.team.abbreviation) + line.innings.map { it.home?.runs } + line.teams?.home.let { listOf(it?.runs, it?.hits, it?.errors) }
        ).joinToString("\n") { row -> row.joinToString("") { "%3s".format(it ?: "") } }
    }
}
