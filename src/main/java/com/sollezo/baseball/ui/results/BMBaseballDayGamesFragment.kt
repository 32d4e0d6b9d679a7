package com.sollezo.baseball.ui.results

import androidx.fragment.app.Fragment
import com.sollezo.baseball.mlb.models.MLBGame

// SKELETON: filled by the Results work
abstract class BMBaseballDayGamesFragment : Fragment() {
    open val opensGameDay: Boolean = false
    abstract val gameAdapterFactory: ((MLBGame) -> Unit) -> BaseBMBaseballGameAdapter
}
