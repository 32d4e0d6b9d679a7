package com.sollezo.baseball.ui.standings

import androidx.fragment.app.Fragment

// SKELETON: filled by the Standings work
abstract class BMBaseballStandingsFragment : Fragment() {
    abstract val standingAdapter: BMBaseballStandingAdapter
}
