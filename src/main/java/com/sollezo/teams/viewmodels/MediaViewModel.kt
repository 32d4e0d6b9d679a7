/*
 * Pages the media feed for a list, with a paging page size of 5. It starts at page 1 and follows
 * each response's next page number.
 */
package com.sollezo.teams.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.sollezo.core.extensions.enqueue
import com.sollezo.teams.api.TeamApi
import com.sollezo.teams.models.MediaItem

class MediaViewModel(private val api: TeamApi) : ViewModel() {

    val pagedNewsFeedItems: LiveData<PagedList<MediaItem>> = LivePagedListBuilder(object : DataSource.Factory<Int, MediaItem>() {
        override fun create() = object : PageKeyedDataSource<Int, MediaItem>() {
            // The initial page has no previous key, so paging never loads before it. A null next
            // stops further loads.
            override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, MediaItem>) =
                api.media(1).enqueue { (page, _) -> callback.onResult(page?.items.orEmpty(), null, page?.next) }

            // A failed call gives an empty page and a null key, which also ends the list.
            override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, MediaItem>) =
                api.media(params.key).enqueue { (page, _) -> callback.onResult(page?.items.orEmpty(), page?.next) }

            override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, MediaItem>) {}
        }
    }, 5).build()
}
