package com.sollezo.teams.ui.roster

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.teams.models.TeamPlayer

// SKELETON: bind filled by the Roster work
sealed class BMTeamBasePlayerHolder(v: View) : RecyclerView.ViewHolder(v) {

    abstract class PlayerHolder(v: View) : BMTeamBasePlayerHolder(v) {
        abstract val ivPlayer: ImageView
        abstract val tvPlayer: TextView
        abstract val tvPlayerNumber: TextView

        open fun bind(player: TeamPlayer) {
        }
    }

    abstract class PlayerPositionHeaderHolder(v: View) : BMTeamBasePlayerHolder(v) {
        abstract val tvPosition: TextView
    }
}
