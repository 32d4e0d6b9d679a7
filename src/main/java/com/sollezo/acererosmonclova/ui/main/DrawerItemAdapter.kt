/*
 * Shows the drawer entries in a RecyclerView, tints the entry for the current screen, and passes a
 * tapped entry's screen to a callback. The owner calls notifyScreenChange whenever the screen
 * changes. That call stores the selected position, and bind reads it to pick each row's color, so
 * rows are only recolored when they are rebound.
 */
package com.sollezo.acererosmonclova.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sollezo.acererosmonclova.R
import com.sollezo.acererosmonclova.models.DrawerItem
import com.sollezo.acererosmonclova.models.MainScreen

import kotlinx.android.synthetic.main.item_drawer.view.*

class DrawerItemAdapter(private val items: List<DrawerItem>, private val onDrawerItemClick: (MainScreen) -> Unit) : RecyclerView.Adapter<DrawerItemAdapter.SectionHolder>() {
    // Null until the first notifyScreenChange call, so no row starts highlighted.
    private var selectedPosition: Int? = null

    fun notifyScreenChange(screen: MainScreen) {
        val index = items.indexOfFirst { it.screen == screen }
        val beforePosition = selectedPosition
        selectedPosition = index
        // Redraws the previously highlighted row so it goes back to the divider color, then the
        // new one. On the first call only the new row is redrawn.
        if (beforePosition != null) notifyItemChanged(beforePosition)

        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_drawer, parent, false)

        return SectionHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class SectionHolder(v: View) : RecyclerView.ViewHolder(v) {
        init {
            itemView.setOnClickListener {
                // adapterPosition can be NO_POSITION while the list is being laid out. getOrNull
                // then yields null and the tap is ignored.
                items.getOrNull(adapterPosition)?.let { onDrawerItemClick(it.screen) }
            }
        }

        fun bind(item: DrawerItem) {
            with(itemView) {
                ivItem.setImageResource(item.imageResource)
                tvItem.text = item.name
                // A row is highlighted only when its position matches the one stored by
                // notifyScreenChange.
                val isSelected = selectedPosition == adapterPosition

                val color = ContextCompat.getColor(context, if (isSelected) R.color.colorPrimary else R.color.divider)
                tvItem.setTextColor(color)
                ivItem.setColorFilter(color)
            }
        }
    }
}
