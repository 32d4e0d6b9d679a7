/*
 * Shows players under position headers, with subclasses giving both holders, and reports the
 * player that is tapped.
 */
package com.sollezo.teams.ui.roster

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.teams.models.TeamPlayer
import com.sollezo.teams.ui.roster.BMTeamBasePlayerHolder.*

abstract class BMTeamPlayerAdapter(private val onPlayerClick: (TeamPlayer) -> Unit) : RecyclerView.Adapter<BMTeamBasePlayerHolder>() {
    // The rows are flat: a String is a position header, and anything else is a TeamPlayer.
    private var rows = listOf<Any>()

    abstract fun getPlayerHolder(parent: ViewGroup): PlayerHolder
    abstract fun getPositionHolder(parent: ViewGroup): PlayerPositionHeaderHolder

    fun submit(players: List<TeamPlayer>) {
        // Positions keep the order in which they first appear, and so do players within one. For
        // example, C, SS, C gives the C header, the first and third players, the SS header, then
        // the second player.
        rows = players.groupBy { it.position }.flatMap { listOf(it.key) + it.value }
        notifyDataSetChanged()
    }

    // Type 0 is a header and type 1 a player, matching onCreateViewHolder.
    override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == 0) getPositionHolder(parent) else getPlayerHolder(parent)
    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: BMTeamBasePlayerHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is PlayerPositionHeaderHolder -> holder.tvPosition.text = row as String
            is PlayerHolder -> {
                holder.itemView.setOnClickListener { onPlayerClick(row as TeamPlayer) }
                holder.bind(row as TeamPlayer)
            }
        }
    }
}
