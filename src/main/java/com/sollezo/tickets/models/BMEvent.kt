/*
 * Ticket service models: an event with an optional image and venue, plus venue, zone and seat. All
 * are Serializable, so they can travel in intent extras.
 */
package com.sollezo.tickets.models

import java.io.Serializable

/**
 * An event that sells tickets; date is the tickets service's ISO 8601 UTC time.
 */
data class BMEvent(val id: String, val name: String, val date: String, val image: String? = null, val venue: BMVenue? = null) : Serializable

data class BMVenue(val id: Int, val name: String) : Serializable

data class BMZone(val id: Int, val name: String) : Serializable

data class BMSeat(val id: String, val name: String) : Serializable
