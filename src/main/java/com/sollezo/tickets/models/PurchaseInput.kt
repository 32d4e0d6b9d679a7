/*
 * The event to buy, sent to PurchaseActivity as its serialized extra.
 */
package com.sollezo.tickets.models

import java.io.Serializable

data class PurchaseInput(val event: BMEvent) : Serializable
