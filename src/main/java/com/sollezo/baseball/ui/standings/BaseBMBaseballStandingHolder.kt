/*
 * Holder types for each kind of standings row, sealed so the adapter's when can test them.
 * Subclasses supply the views from their layouts. StandingItemHolder and StandingPointsHolder copy
 * an item's fields into those views. StandingPointsHeaderHolder is open and concrete, because its
 * row has nothing to bind.
 */
package com.sollezo.baseball.ui.standings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sollezo.baseball.models.BMBaseballStandingItem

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

        /**
         * Numbers are shown through string templates, so pts 3f reads "3.0" and 4.5f reads "4.5".
         * Glide loads the logo URL relative to itemView's lifecycle. Subclasses may override this
         * method to fill extra views.
         */
        open fun bind(item: BMBaseballStandingItem.Item) {
            Glide.with(itemView).load(item.logo).into(ivTeam)
            tvTeam.text = item.name
            tvW.text = "${item.w}"
            tvL.text = "${item.l}"
            tvPct.text = item.pct
            tvGb.text = item.gb
            tvPts.text = "${item.pts}"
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

        /**
         * Unlike StandingItemHolder.bind, this method is final, so subclasses cannot change how
         * points rows are filled. Totals print the same way as pts, so 12f shows as "12.0".
         */
        fun bind(points: BMBaseballStandingItem.Points) {
            Glide.with(itemView).load(points.logo).into(ivTeamPoints)
            tvTeamPoints.text = points.name
            tvFirstRoundPoints.text = "${points.firstRound}"
            tvSecondRoundPoints.text = "${points.secondRound}"
            tvTotalPoints.text = "${points.total}"
        }
    }
}
