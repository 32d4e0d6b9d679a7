/*
 * Shows mixed standings rows from items, with one view type per BMBaseballStandingItem case.
 * getItemViewType numbers the cases 0 to 3, and onCreateViewHolder asks the subclass for the
 * matching holder. onBindViewHolder then fills that holder. Its casts hold because the same type
 * number ties each holder to its kind of item.
 */
package com.sollezo.baseball.ui.standings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.baseball.models.BMBaseballStandingItem
import com.sollezo.baseball.models.BMBaseballStandingItem.*
import com.sollezo.baseball.ui.standings.BaseBMBaseballStandingHolder.*

abstract class BMBaseballStandingAdapter : RecyclerView.Adapter<BaseBMBaseballStandingHolder>() {
    var items = listOf<BMBaseballStandingItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun getStandingHeaderHolder(parent: ViewGroup): StandingHeaderHolder
    abstract fun getStandingItemHolder(parent: ViewGroup): StandingItemHolder
    abstract fun getStandingPointsHeaderHolder(parent: ViewGroup): StandingPointsHeaderHolder
    abstract fun getStandingPointsHolder(parent: ViewGroup): StandingPointsHolder

    // For example, Header, Item, Item, PointsHeader, Points give types 0, 1, 1, 2, 3.
    override fun getItemViewType(position: Int) = when (items[position]) { is Header -> 0; is Item -> 1; PointsHeader -> 2; is Points -> 3 }

    // The else branch receives type 3, the Points rows, since no other number is produced.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> getStandingHeaderHolder(parent)
        1 -> getStandingItemHolder(parent)
        2 -> getStandingPointsHeaderHolder(parent)
        else -> getStandingPointsHolder(parent)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseBMBaseballStandingHolder, position: Int) {
        val item = items[position]
        // A points header holder falls to the else branch, because its row has nothing to fill.
        when (holder) {
            is StandingHeaderHolder -> holder.tvStandingHeaderTitle.text = (item as Header).title
            is StandingItemHolder -> holder.bind(item as Item)
            is StandingPointsHolder -> holder.bind(item as Points)
            else -> Unit
        }
    }
}
