/*
 * Builds the team roster screen with this app's player list and a CLOSES_ACTIVITY argument of
 * false.
 */
package com.sollezo.acererosmonclova.ui.roster

import com.sollezo.core.extensions.withArguments
import com.sollezo.teams.ui.roster.BMTeamPlayerListFragment
import com.sollezo.teams.ui.roster.BMTeamRosterFragment

class AcererosRosterFragment: BMTeamRosterFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): BMTeamRosterFragment = AcererosRosterFragment().withArguments("CLOSES_ACTIVITY" to false)
    }
    /**
     * Builds a new AcererosPlayerListFragment on each call.
     */
    override val playerListFragmentFactory: () -> BMTeamPlayerListFragment = {AcererosPlayerListFragment()}
}
