/*
 * What a purchase returns: the order, whether it was paid, and the payment details. Each part
 * defaults to null or false.
 */
package com.sollezo.tickets.models

import java.io.Serializable

data class PurchaseResponse(val order: BMOrder? = null, val paid: Boolean = false, val payment: PurchasePayment? = null) : Serializable

data class BMOrder(
    val id: String,
    val eventName: String,
    val date: String,
    val section: String,
    val quantity: Int,
    val total: Float,
    val status: String,
    val createdAt: String
) : Serializable
