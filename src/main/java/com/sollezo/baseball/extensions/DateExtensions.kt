/*
 * Converts the stats service's UTC timestamps into display text in the device's zone and locale.
 */
package com.sollezo.baseball.extensions

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The stats service's ISO 8601 UTC time (e.g. 2020-07-01T01:05:00Z), written in the device's
 * zone with [pattern].
 */
fun String.formatStatsApiDate(pattern: String): String {
    // The 'Z' is matched as a literal character, so the UTC zone must be set by hand. Without it,
    // the time would be read in the device's zone.
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return parser.parse(this)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""
}
