/*
 * Models the rows of the standings list as one sealed type, so the adapter can map each case to
 * its own view type. BMBaseballStandingsFragment orders them as each Header followed by its
 * division's Items, then PointsHeader and the Points rows.
 */
package com.sollezo.baseball.models

sealed class BMBaseballStandingItem {
    data class Header(val title: String) : BMBaseballStandingItem()
    data class Item(
        val teamId: Int,
        val name: String,
        val logo: String?,
        val w: Int,
        val l: Int,
        val pct: String,
        val gb: String,
        val pts: Float
    ) : BMBaseballStandingItem()
    object PointsHeader : BMBaseballStandingItem()
    data class Points(
        val teamId: Int,
        val name: String,
        val logo: String?,
        val firstRound: Float,
        val secondRound: Float,
        val total: Float
    ) : BMBaseballStandingItem()
}
