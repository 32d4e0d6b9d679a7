package com.sollezo.tickets.models

/**
 * The purchase screen's bottom bar: its total and its action button.
 */
data class PurchaseUIController(
    val totalLabel: String = "",
    val total: String = "",
    val totalVisible: Boolean = false,
    val actionEnabled: Boolean = false,
    val action: () -> Unit = {}
)
