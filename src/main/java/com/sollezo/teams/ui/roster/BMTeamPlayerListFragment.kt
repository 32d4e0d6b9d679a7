package com.sollezo.teams.ui.roster

import androidx.fragment.app.Fragment
import com.sollezo.teams.models.TeamPlayer

// SKELETON: filled by the Roster work
abstract class BMTeamPlayerListFragment : Fragment() {
    abstract val playerAdapter: BMTeamPlayerAdapter

    open fun onPlayerClick(player: TeamPlayer) {
    }
}
