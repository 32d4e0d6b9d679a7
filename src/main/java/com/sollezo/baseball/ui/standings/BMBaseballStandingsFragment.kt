/*
 * Lists the standings. content returns the list at once and fills standingAdapter when
 * GamesViewModel answers.
 */
package com.sollezo.baseball.ui.standings

import android.content.Context
import com.sollezo.baseball.models.BMBaseballStandingItem.*
import com.sollezo.baseball.viewmodels.GamesViewModel
import com.sollezo.core.ui.base.SollezoFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BMBaseballStandingsFragment : SollezoFragment() {
    abstract val standingAdapter: BMBaseballStandingAdapter
    private val gamesViewModel: GamesViewModel by viewModel()

    override fun content(context: Context) = list(context, standingAdapter).also {
        // An error is ignored and leaves the list as it was. Two divisions of six teams give 2
        // headers, 12 team rows, a points header, then the points rows.
        gamesViewModel.getStandings { (standings, _) ->
            standings?.let { standingAdapter.items = it.records.flatMap { listOf(Header(it.division)) + it.teams } + PointsHeader + it.points }
        }
    }
}
