/*
 * Base list adapter for games. Subclasses create the holders, while this class counts the rows and
 * binds them.
 */
package com.sollezo.baseball.ui.results

import androidx.recyclerview.widget.RecyclerView
import com.sollezo.baseball.mlb.models.MLBGame

abstract class BaseBMBaseballGameAdapter : RecyclerView.Adapter<BaseBMBaseballHolder>() {
    var games: List<MLBGame> = emptyList()
        set(value) {
            // Assigning a new list redraws every row.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = games.size

    override fun onBindViewHolder(holder: BaseBMBaseballHolder, position: Int) = holder.bind(games[position])
}
