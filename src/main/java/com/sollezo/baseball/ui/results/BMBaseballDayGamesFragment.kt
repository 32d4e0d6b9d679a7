/*
 * Shows one day's games in a list. A subclass supplies the adapter factory. content builds the
 * adapter, asks GamesViewModel for that day's games and fills the adapter when they arrive.
 */
package com.sollezo.baseball.ui.results

import android.content.Context
import android.content.Intent
import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.baseball.viewmodels.GamesViewModel
import com.sollezo.core.ui.base.SollezoFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BMBaseballDayGamesFragment : SollezoFragment() {
    open val opensGameDay: Boolean = false
    abstract val gameAdapterFactory: ((MLBGame) -> Unit) -> BaseBMBaseballGameAdapter
    private val gamesViewModel: GamesViewModel by viewModel()

    /**
     * The arguments must hold a PagePosition under "PAGE_POSITION", and "%tF" turns its date into
     * yyyy-MM-dd. A failed or empty answer leaves the list empty.
     */
    override fun content(context: Context) = gameAdapterFactory {
        // A tap opens GameDayActivity with the tapped game as a Serializable extra, but only when
        // a subclass sets opensGameDay.
        if (opensGameDay) startActivity(Intent(context, GameDayActivity::class.java).putExtra("GAME", it))
    }.let { gameAdapter ->
        gamesViewModel.getGames("%tF".format((requireArguments()["PAGE_POSITION"] as PagePosition).date)) { (games) -> gameAdapter.games = games.orEmpty() }
        list(context, gameAdapter)
    }
}
