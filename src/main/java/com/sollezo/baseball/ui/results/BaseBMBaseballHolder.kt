/*
 * Fills a game row's views from an MLBGame. Subclasses supply the views from their own layouts,
 * and nullable views may be absent, in which case bind skips them. bind fills the away and home
 * sides through bindTeam, then the venue and status, then the inning when the game has a
 * linescore.
 */
package com.sollezo.baseball.ui.results

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.baseball.mlb.models.MLBGameTeam
import com.sollezo.baseball.ui.components.InningView
import com.sollezo.baseball.ui.components.LinescoreIndicatorsView

abstract class BaseBMBaseballHolder(v: View) : RecyclerView.ViewHolder(v) {
    abstract val linescoreIndicators: LinescoreIndicatorsView?
    abstract val liveLayout: ConstraintLayout?
    abstract val tvAwayScore: TextView?
    abstract val tvHomeScore: TextView?
    abstract val inningView: InningView?
    abstract val ivAway: ImageView
    abstract val ivHome: ImageView
    abstract val tvAwayInfo: TextView
    abstract val tvAwayTeam: TextView
    abstract val tvHomeInfo: TextView
    abstract val tvHomeTeam: TextView
    abstract val tvStatus: TextView
    abstract val tvTickets: TextView?
    abstract val tvVenue: TextView

    open fun bind(game: MLBGame) {
        bindTeam(game.teams.away, tvAwayTeam, ivAway, tvAwayInfo, tvAwayScore)
        bindTeam(game.teams.home, tvHomeTeam, ivHome, tvHomeInfo, tvHomeScore)
        tvVenue.text = game.venue?.name
        tvStatus.text = game.status.detailedState
        tvStatus.visibility = View.VISIBLE
        // When present, inningView shows the current half-inning, for example "▲ 3" for the top of
        // the third.
        game.linescore?.let { inningView?.setInning(it.currentInning, it.isTopInning) }
    }

    /**
     * Glide loads the team's logo URL into the image. A record of 45 wins and 30 losses shows
     * "45-30". A missing record or score sets null text, which shows blank.
     */
    private fun bindTeam(team: MLBGameTeam, name: TextView, logo: ImageView, info: TextView, score: TextView?) {
        name.text = team.team.name
        Glide.with(logo).load(team.team.logo).into(logo)
        info.text = team.leagueRecord?.run { "$wins-$losses" }
        score?.text = team.score?.toString()
    }
}
