/*
 * Fills a player list from the roster the games view model fetches when the content is built. A
 * tap shows the player's number and position.
 */
package com.sollezo.teams.ui.roster

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sollezo.baseball.viewmodels.GamesViewModel
import com.sollezo.core.ui.base.SollezoFragment
import com.sollezo.teams.models.TeamPlayer
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BMTeamPlayerListFragment : SollezoFragment() {
    abstract val playerAdapter: BMTeamPlayerAdapter
    private val gamesViewModel: GamesViewModel by viewModel()

    override fun content(context: Context) = list(context, playerAdapter).also {
        // Only a roster that arrived is submitted; the error is ignored and the list stays as it
        // was.
        gamesViewModel.getRoster(560) { (roster, _) -> roster?.let(playerAdapter::submit) }
    }

    open fun onPlayerClick(player: TeamPlayer) {
        AlertDialog.Builder(requireContext()).setTitle(player.name).setMessage("#${player.number} · ${player.position}").show()
    }
}
