package com.sollezo.baseball.ui.linescore

import androidx.fragment.app.Fragment
import com.sollezo.baseball.mlb.models.MLBGameTeams
import com.sollezo.baseball.mlb.models.MLBLinescore
import com.sollezo.core.extensions.withArguments
import java.io.Serializable

/**
 * Whose linescore it is.
 */
sealed class LinescoreTeams : Serializable {
    class ScheduleGame(val teams: MLBGameTeams) : LinescoreTeams()
}

// SKELETON: filled by the Home games work
class LinescoreFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(teams: LinescoreTeams, linescore: MLBLinescore, compact: Boolean) =
            LinescoreFragment().withArguments("TEAMS" to teams, "LINESCORE" to linescore, "COMPACT" to compact)
    }
}
