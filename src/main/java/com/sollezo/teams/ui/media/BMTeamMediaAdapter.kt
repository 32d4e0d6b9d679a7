/*
 * Lists media feed items from a paged list, each with its image, title and date, and reports the
 * item that is tapped. DIFF treats items with the same id as the same row, and redraws a row when
 * any field changed.
 */
package com.sollezo.teams.ui.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sollezo.acererosmonclova.R
import com.sollezo.teams.models.MediaItem
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.item_media.view.*

class BMTeamMediaAdapter<T>(private val lifecycle: Lifecycle, private val onItemClick: (MediaItem) -> Unit) :
    PagedListAdapter<MediaItem, BMTeamMediaAdapter.MediaHolder>(DIFF) {

    class MediaHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MediaHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false))

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        /**
         * The paged list gives null for an item that is not loaded yet, and binding is skipped
         * then.
         */
        val item = getItem(position) ?: return
        holder.itemView.apply {
            Glide.with(this).load(item.image).into(ivMedia)
            tvTitle.text = item.title
            // Dates are in seconds; a missing date is formatted as 0.
            tvText.text = SimpleDateFormat("dd MMM yyyy").format((item.date ?: 0L) * 1000)
            // The listener is set on every bind, so a recycled view reports its current item.
            setOnClickListener { onItemClick(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MediaItem>() {
            override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem == newItem
        }
    }
}
