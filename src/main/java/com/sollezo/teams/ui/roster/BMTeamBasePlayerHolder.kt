/*
 * Holder kinds for the roster list, a player row and a position header, whose views subclasses
 * supply. bind can be overridden to show more.
 */
package com.sollezo.teams.ui.roster

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sollezo.teams.models.TeamPlayer

sealed class BMTeamBasePlayerHolder(v: View) : RecyclerView.ViewHolder(v) {

    abstract class PlayerHolder(v: View) : BMTeamBasePlayerHolder(v) {
        abstract val ivPlayer: ImageView
        abstract val tvPlayer: TextView
        abstract val tvPlayerNumber: TextView

        open fun bind(player: TeamPlayer) {
            // Glide ties the photo load to the row's view.
            Glide.with(itemView).load(player.photo).into(ivPlayer)
            tvPlayer.text = player.name
            tvPlayerNumber.text = player.number
        }
    }

    abstract class PlayerPositionHeaderHolder(v: View) : BMTeamBasePlayerHolder(v) {
        abstract val tvPosition: TextView
    }
}
