package com.sollezo.baseball.ui.standings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.baseball.models.BMBaseballStandingItem

// SKELETON: bind filled by the Standings work
sealed class BaseBMBaseballStandingHolder(v: View) : RecyclerView.ViewHolder(v) {

    abstract class StandingHeaderHolder(v: View) : BaseBMBaseballStandingHolder(v) {
        abstract val tvStandingHeaderTitle: TextView
    }

    abstract class StandingItemHolder(v: View) : BaseBMBaseballStandingHolder(v) {
        abstract val divider: View?
        abstract val ivTeam: ImageView
        abstract val tvGb: TextView
        abstract val tvL: TextView
        abstract val tvPct: TextView
        abstract val tvPts: TextView
        abstract val tvTeam: TextView
        abstract val tvW: TextView

        open fun bind(item: BMBaseballStandingItem.Item) {
        }
    }

    open class StandingPointsHeaderHolder(v: View) : BaseBMBaseballStandingHolder(v)

    abstract class StandingPointsHolder(v: View) : BaseBMBaseballStandingHolder(v) {
        abstract val divider: View?
        abstract val ivTeamPoints: ImageView
        abstract val tvFirstRoundPoints: TextView
        abstract val tvSecondRoundPoints: TextView
        abstract val tvTeamPoints: TextView
        abstract val tvTotalPoints: TextView
    }
}
