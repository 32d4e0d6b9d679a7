package com.sollezo.acererosmonclova.ui.home

import androidx.fragment.app.Fragment
import com.sollezo.core.extensions.withArguments

// SKELETON: filled by the Home games work
class HomeCalendarMatchFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(match: HomeCalendarMatch) = HomeCalendarMatchFragment().withArguments("MATCH" to match)
    }
}
