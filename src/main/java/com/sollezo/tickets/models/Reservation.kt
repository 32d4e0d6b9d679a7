package com.sollezo.tickets.models

/**
 * Seats held for a purchase. balance is the user's wallet balance; balanceApplied the part of it
 * taken off the subtotal, giving total.
 */
data class Reservation(
    val code: String?,
    val eventId: String,
    val sectionId: String,
    val quantity: Int,
    val subtotal: Float,
    val balance: Float,
    val balanceApplied: Float,
    val total: Float
)
