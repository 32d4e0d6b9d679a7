package com.sollezo.tickets.models

import java.io.Serializable

/**
 * What a purchase starts from.
 */
data class PurchaseInput(val event: BMEvent) : Serializable
