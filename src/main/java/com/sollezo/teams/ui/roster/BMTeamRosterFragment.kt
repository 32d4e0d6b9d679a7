package com.sollezo.teams.ui.roster

import androidx.fragment.app.Fragment

// SKELETON: filled by the Roster work
abstract class BMTeamRosterFragment : Fragment() {
    abstract val playerListFragmentFactory: () -> BMTeamPlayerListFragment
}
