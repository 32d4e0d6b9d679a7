package com.sollezo.baseball.ui.results

import android.content.Intent
import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.*
import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.baseball.viewmodels.GamesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BMBaseballDayGamesFragment : Fragment() {
    open val opensGameDay: Boolean = false
    abstract val gameAdapterFactory: ((MLBGame) -> Unit) -> BaseBMBaseballGameAdapter
    private val gamesViewModel: GamesViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = RecyclerView(inflater.context).apply {
        val gameAdapter = gameAdapterFactory {
            if (opensGameDay) startActivity(Intent(context, GameDayActivity::class.java).putExtra("GAME", it))
        }
        gamesViewModel.getGames("%tF".format((requireArguments()["PAGE_POSITION"] as PagePosition).date)) { (games) -> gameAdapter.games = games.orEmpty() }
        layoutManager = LinearLayoutManager(context)
        adapter = gameAdapter
    }
}
