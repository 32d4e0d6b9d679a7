package com.sollezo.teams.models

import java.io.Serializable

/**
 * An item of the club's news and media feed; date is in seconds.
 */
data class MediaItem(
    val id: Long,
    val title: String,
    val description: String?,
    val image: String?,
    val url: String?,
    val date: Long?
) : Serializable
