/*
 * Gives the shared baseball standings screen its own row layouts by subclassing
 * BMBaseballStandingsFragment and overriding its adapter. Each of the adapter's four factory
 * methods inflates one layout resource into a matching holder subclass. Each holder points the
 * abstract view fields of its base class at views found by id in that layout, and filling them is
 * left to the base classes. Only the team row adds a step after the inherited bind, to color its
 * card border.
 */
package com.sollezo.acererosmonclova.ui.standings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sollezo.acererosmonclova.R
import com.sollezo.baseball.models.BMBaseballStandingItem
import com.sollezo.baseball.ui.standings.BMBaseballStandingAdapter
import com.sollezo.baseball.ui.standings.BMBaseballStandingsFragment
import com.sollezo.baseball.ui.standings.BaseBMBaseballStandingHolder
import com.google.android.material.card.MaterialCardView

class AcererosStandingsFragment : BMBaseballStandingsFragment() {

    /**
     * Built as an anonymous subclass when the fragment is constructed, so each fragment instance
     * gets its own adapter with these holder factories.
     */
    override val standingAdapter: BMBaseballStandingAdapter = object: BMBaseballStandingAdapter() {
        // Inflating with parent.context gives the row the theme of the list it goes into. Passing
        // attachToRoot false uses the parent only for layout params and leaves attaching the row
        // to the caller; the same pattern repeats in the three factories below.
        override fun getStandingHeaderHolder(parent: ViewGroup): BaseBMBaseballStandingHolder.StandingHeaderHolder {
            return StandingHeaderHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_standings_header,
                    parent,
                    false
                )
            )
        }

        override fun getStandingItemHolder(parent: ViewGroup): BaseBMBaseballStandingHolder.StandingItemHolder {
            return StandingItemHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_standings,
                    parent,
                    false
                )
            )
        }

        override fun getStandingPointsHeaderHolder(parent: ViewGroup): BaseBMBaseballStandingHolder.StandingPointsHeaderHolder {
            return StandingPointsHeaderHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_standings_points_header,
                    parent,
                    false
                )
            )
        }

        override fun getStandingPointsHolder(parent: ViewGroup): BaseBMBaseballStandingHolder.StandingPointsHolder {
            return StandingPointsHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_standings_points,
                    parent,
                    false
                )
            )
        }

        // As an inner class it keeps a reference to the enclosing adapter instance.
        inner class StandingHeaderHolder(
            v: View
        ): BaseBMBaseballStandingHolder.StandingHeaderHolder(
            v
        ) {
            override val tvStandingHeaderTitle: TextView = itemView.findViewById(R.id.tvStandingHeaderTitle)

        }

        inner class StandingItemHolder(
            v: View
        ): BaseBMBaseballStandingHolder.StandingItemHolder(
            v
        ) {
            /**
             * This layout has no divider view, so the nullable divider field is left empty.
             */
            override val divider: View? = null
            override val ivTeam: ImageView = itemView.findViewById(R.id.ivTeam)
            override val tvGb: TextView = itemView.findViewById(R.id.tvGb)
            override val tvL: TextView = itemView.findViewById(R.id.tvL)
            override val tvPct: TextView = itemView.findViewById(R.id.tvPct)
            override val tvPts: TextView = itemView.findViewById(R.id.tvPts)
            override val tvTeam: TextView = itemView.findViewById(R.id.tvTeam)
            override val tvW: TextView = itemView.findViewById(R.id.tvW)

            /**
             * The inherited bind runs first, then the border is set on top of it.
             */
            override fun bind(item: BMBaseballStandingItem.Item) {
                super.bind(item)
                // Highlight the club's own team (id 560) with an accent border
                itemView.findViewById<MaterialCardView>(R.id.cardContainer).apply {
                    // Holders are reused across rows, so the transparent branch is needed. For
                    // example, a card that showed team 560 and is then bound to team 12 must lose
                    // the accent border it kept from before.
                    strokeColor =
                        ContextCompat.getColor(
                            itemView.context,
                            if (item.teamId == 560) {
                                R.color.colorAccent
                            } else {
                                android.R.color.transparent
                            }
                        )
                }
            }
        }

        // Declares no view fields, so this header relies entirely on what the base
        // StandingPointsHeaderHolder provides.
        inner class StandingPointsHeaderHolder(
            v: View
        ): BaseBMBaseballStandingHolder.StandingPointsHeaderHolder(
            v
        )

        inner class StandingPointsHolder(
            v: View
        ): BaseBMBaseballStandingHolder.StandingPointsHolder(
            v
        ) {
            /**
             * The points layout also lacks a divider, so this stays null as well.
             */
            override val divider: View? = null
            override val ivTeamPoints: ImageView = itemView.findViewById(R.id.ivTeamPoints)
            override val tvFirstRoundPoints: TextView = itemView.findViewById(R.id.tvFirstRoundPoints)
            override val tvSecondRoundPoints: TextView = itemView.findViewById(R.id.tvSecondRoundPoints)
            override val tvTeamPoints: TextView = itemView.findViewById(R.id.tvTeamPoints)
            override val tvTotalPoints: TextView = itemView.findViewById(R.id.tvTotalPoints)
        }
    }

    companion object {
        /**
         * Lets Java callers reach newInstance on the class itself. It returns a new fragment
         * without setting any arguments bundle.
         */
        @JvmStatic
        fun newInstance(): AcererosStandingsFragment {
            return AcererosStandingsFragment()
        }
    }
}
