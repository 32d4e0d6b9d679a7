package com.sollezo.baseball.ui.results

import androidx.fragment.app.Fragment

// SKELETON: filled by the Results work
abstract class BMBaseballLeagueGamesFragment : Fragment() {
    abstract val dayGamesFactory: (PagePosition) -> BMBaseballDayGamesFragment
}
