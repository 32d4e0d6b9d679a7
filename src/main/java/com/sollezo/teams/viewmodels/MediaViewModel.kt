package com.sollezo.teams.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.sollezo.teams.api.TeamApi
import com.sollezo.teams.models.MediaItem

// SKELETON: filled by the Home media work
class MediaViewModel(private val api: TeamApi) : ViewModel() {
    val pagedNewsFeedItems: LiveData<PagedList<MediaItem>> = MutableLiveData()
}
