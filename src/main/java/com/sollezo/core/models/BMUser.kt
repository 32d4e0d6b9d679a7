/*
 * Holds the user and their saved cards as the account service returns them. Both are Serializable,
 * so they can be passed in Intent extras and fragment arguments.
 */
package com.sollezo.core.models

import java.io.Serializable

data class BMUser(val id: Int, val name: String, val email: String, val balance: Float) : Serializable

/**
 * A saved card; the account service keeps only its last four digits.
 */
data class BMCard(val id: String, val holder: String, val last4: String, val brand: String, val expiry: String) : Serializable
