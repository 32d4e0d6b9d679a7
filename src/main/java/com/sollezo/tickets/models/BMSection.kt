/*
 * Describes one ticket section with its price, availability out of a total, quantity limits and
 * optional links; only zone is a var, so it can be attached after construction.
 */
package com.sollezo.tickets.models

data class BMSection(
    val id: String,
    val name: String,
    val code: String,
    val description: String,
    val numbered: Int,
    val originalPrice: Float? = null,
    val price: Float,
    val availability: Int,
    val total: Int,
    val sectionID: Int,
    val zoneID: Int,
    val min: Int,
    val max: Int,
    val multiple: Int,
    var zone: BMZone? = null,
    val venue: BMVenue? = null,
    val event: BMEvent? = null,
    val seats: List<BMSeat>? = null
)
