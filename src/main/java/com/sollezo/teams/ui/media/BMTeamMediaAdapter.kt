package com.sollezo.teams.ui.media

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.teams.models.MediaItem

// SKELETON: filled by the Home media work
class BMTeamMediaAdapter<T>(private val lifecycle: Lifecycle, private val onItemClick: (MediaItem) -> Unit) :
    PagedListAdapter<MediaItem, BMTeamMediaAdapter.MediaHolder>(DIFF) {

    class MediaHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MediaHolder(View(parent.context))
    override fun onBindViewHolder(holder: MediaHolder, position: Int) {}

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MediaItem>() {
            override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem == newItem
        }
    }
}
