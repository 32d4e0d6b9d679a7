package com.sollezo.teams.ui.roster

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.teams.models.TeamPlayer

// SKELETON: filled by the Roster work
abstract class BMTeamPlayerAdapter(private val onPlayerClick: (TeamPlayer) -> Unit) : RecyclerView.Adapter<BMTeamBasePlayerHolder>() {
    abstract fun getPlayerHolder(parent: ViewGroup): BMTeamBasePlayerHolder.PlayerHolder
    abstract fun getPositionHolder(parent: ViewGroup): BMTeamBasePlayerHolder.PlayerPositionHeaderHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BMTeamBasePlayerHolder = getPlayerHolder(parent)
    override fun getItemCount() = 0
    override fun onBindViewHolder(holder: BMTeamBasePlayerHolder, position: Int) {}
}
