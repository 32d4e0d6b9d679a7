/*
 * Shows the team roster with this app's row layouts. The adapter inflates one layout for player
 * rows and another for position headers. It wraps each view in a holder that looks up the views
 * the base holder types declare as overridable properties. Taps on a player row go back to the
 * fragment's onPlayerClick with that row's player.
 */
package com.sollezo.acererosmonclova.ui.roster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.sollezo.acererosmonclova.R
import com.sollezo.teams.models.TeamPlayer
import com.sollezo.teams.ui.roster.BMTeamBasePlayerHolder
import com.sollezo.teams.ui.roster.BMTeamPlayerAdapter
import com.sollezo.teams.ui.roster.BMTeamPlayerListFragment

class AcererosPlayerListFragment: BMTeamPlayerListFragment() {
    /**
     * onPlayerClick is given to the base adapter as a function reference, and PlayerHolder also
     * calls it directly from its click listener.
     */
    override val playerAdapter = object: BMTeamPlayerAdapter(::onPlayerClick) {
        override fun getPlayerHolder(parent:ViewGroup): BMTeamBasePlayerHolder.PlayerHolder {
            // Passing the parent with attachToRoot false lets the parent's layout params apply
            // without adding the view to it here.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player,parent,false)
            return PlayerHolder(view)
        }

        override fun getPositionHolder(parent: ViewGroup): BMTeamBasePlayerHolder.PlayerPositionHeaderHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_position_header, parent, false)
            return PositionHolder(view)
        }

        inner class PlayerHolder(v:View): BMTeamBasePlayerHolder.PlayerHolder(v) {
            /**
             * Each view is found once, when the holder is created, not on every bind.
             */
            override val ivPlayer = v.findViewById<ImageView>(R.id.ivPlayer)
            override val tvPlayer = v.findViewById<TextView>(R.id.tvPlayer)
            override val tvPlayerNumber = v.findViewById<TextView>(R.id.tvPlayerNumber)

            override fun bind(player: TeamPlayer) {
                // super.bind runs first to fill the views; the listener is then set again on each
                // bind so a tap reports the player bound most recently.
                super.bind(player)
                itemView.setOnClickListener{ this@AcererosPlayerListFragment.onPlayerClick(player) }
            }
        }

        inner class PositionHolder(v: View): BMTeamBasePlayerHolder.PlayerPositionHeaderHolder(v) {
            override val tvPosition: TextView =  v.findViewById(R.id.tvPlayerPosition)
        }
    }
}
