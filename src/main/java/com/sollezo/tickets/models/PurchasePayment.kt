/*
 * Holds payment details for a purchase; every field defaults to null, and the class implements
 * Serializable so it can travel through Java serialization.
 */
package com.sollezo.tickets.models

import java.io.Serializable

data class PurchasePayment(
    val barcode_url: String? = null,
    val expires_at: Any? = null,
    val `object`: String? = null,
    val reference: String? = null,
    val clabe: String? = null,
    val service_name: String? = null,
    val store_name: String? = null,
    val redirect_url: String? = null,
    val type: String? = null,
) : Serializable
