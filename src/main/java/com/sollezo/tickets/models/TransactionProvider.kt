package com.sollezo.tickets.models

/**
 * A payment method; display > 0 when it may be shown.
 */
data class TransactionProvider(val identifier: String, val name: String, val display: Int, val subtotal: Float, val total: Float)
