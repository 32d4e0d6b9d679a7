/*
 * Shows league game results by handing the shared league-games screen a factory that builds this
 * app's day-games fragment.
 */
package com.sollezo.acererosmonclova.ui.results

import com.sollezo.baseball.ui.results.BMBaseballDayGamesFragment
import com.sollezo.baseball.ui.results.BMBaseballLeagueGamesFragment
import com.sollezo.baseball.ui.results.PagePosition

class AcererosResultsFragment: BMBaseballLeagueGamesFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = AcererosResultsFragment()
    }

    /**
     * Takes a PagePosition and passes it unchanged to AcererosDayGamesFragment.newInstance.
     */
    override val dayGamesFactory: (PagePosition) -> BMBaseballDayGamesFragment = { AcererosDayGamesFragment.newInstance(it) }
}
