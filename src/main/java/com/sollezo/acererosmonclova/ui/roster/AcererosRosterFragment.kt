package com.sollezo.acererosmonclova.ui.roster

import com.sollezo.teams.ui.roster.BMTeamPlayerListFragment
import com.sollezo.teams.ui.roster.BMTeamRosterFragment

class AcererosRosterFragment: BMTeamRosterFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): BMTeamRosterFragment = BMTeamRosterFragment.newInstance(false)
    }
    /**
     * Each call builds a new AcererosPlayerListFragment, so list fragments are never shared.
     */
    override val playerListFragmentFactory: () -> BMTeamPlayerListFragment = {AcererosPlayerListFragment()}
}
