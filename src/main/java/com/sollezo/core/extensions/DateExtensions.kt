/*
 * Tells whether two instants fall on the same calendar day in the device's zone by comparing year
 * and day of year. For example, 23:59 and 00:01 the next morning give false.
 */
package com.sollezo.core.extensions

import java.util.Calendar
import java.util.Date

fun Date.isSameDay(other: Date): Boolean {
    val day = Calendar.getInstance().apply { time = this@isSameDay }
    val otherDay = Calendar.getInstance().apply { time = other }
    return day.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR) &&
        day.get(Calendar.DAY_OF_YEAR) == otherDay.get(Calendar.DAY_OF_YEAR)
}
