/*
 * Hosts a player list fragment made by the factory.
 */
package com.sollezo.teams.ui.roster

import android.content.Context
import android.widget.FrameLayout
import com.sollezo.core.ui.base.SollezoFragment

abstract class BMTeamRosterFragment : SollezoFragment() {
    abstract val playerListFragmentFactory: () -> BMTeamPlayerListFragment

    override fun content(context: Context) = FrameLayout(context).apply {
        // The id is set first because the transaction places the child into the view with that id.
        id = android.R.id.list
        childFragmentManager.beginTransaction().replace(id, playerListFragmentFactory()).commit()
    }
}
