/*
 * Lists the steps of the purchase flow as a sealed hierarchy, so a when over them can be
 * exhaustive; steps without data are singleton objects, while steps that need data carry it as
 * constructor values.
 */
package com.sollezo.tickets.models

sealed class PurchaseStep {
    object Promotions : PurchaseStep()
    object Venue : PurchaseStep()
    object VenueList : PurchaseStep()
    object VenueZones : PurchaseStep()
    object Section : PurchaseStep()
    object Extras : PurchaseStep()
    object TransactionProviders : PurchaseStep()
    class CardInfo(val addingCard: Boolean = false) : PurchaseStep()
    object UserCards : PurchaseStep()
    object Confirmation : PurchaseStep()
    class OxxoDetails(val response: PurchaseResponse) : PurchaseStep()
    class ConektaSpeiDetails(val response: PurchaseResponse) : PurchaseStep()
    class OpenpaySpeiDetails(val response: PurchaseResponse) : PurchaseStep()
    /**
     * Only url is required; paymentID and operationID default to null when they are not supplied.
     */
    class WebPayment(val url: String, val paymentID: String? = null, val operationID: Int? = null) : PurchaseStep()
    object PurchaseSummary : PurchaseStep()
    object KreditoDetails : PurchaseStep()
}
