/*
 * Wraps a day offset from today that can be stored in fragment arguments.
 */
package com.sollezo.baseball.ui.results

import java.io.Serializable
import java.util.Calendar

/**
 * The day that a page of games shows, in days from today.
 */
data class PagePosition(val day: Int) : Serializable {
    /**
     * The date is built fresh on each read as now plus day days, so -1 gives this time yesterday.
     */
    val date get() = Calendar.getInstance().apply { add(Calendar.DATE, day) }
}
