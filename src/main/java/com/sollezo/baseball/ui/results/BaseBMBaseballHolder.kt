package com.sollezo.baseball.ui.results

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.baseball.ui.components.InningView
import com.sollezo.baseball.ui.components.LinescoreIndicatorsView

// SKELETON: bind filled by the Results work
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
    }
}
