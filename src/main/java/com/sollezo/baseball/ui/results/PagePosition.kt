package com.sollezo.baseball.ui.results

import java.io.Serializable

/**
 * The day that a page of games shows, in days from today.
 */
data class PagePosition(val day: Int) : Serializable
