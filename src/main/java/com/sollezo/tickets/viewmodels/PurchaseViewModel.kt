/*
 * Runs a ticket purchase from section choice to the screen that shows its result. reserve books a
 * section and quantity, getTransactionProviders and getReservation read back providers and totals
 * for the reservation code, and purchase pays with the chosen provider. Every call routes its
 * callback through keeping, which stores a successful result in the matching field or LiveData
 * before the caller sees the answer. getReservation and purchase read the code from the stored
 * reservation, so reserve must have succeeded first, and purchase also needs selectedProvider to
 * be set.
 */
package com.sollezo.tickets.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollezo.core.datasources.SollezoCoreDataSource
import com.sollezo.core.extensions.enqueue
import com.sollezo.core.extensions.unwrap
import com.sollezo.core.models.BMCard
import com.sollezo.core.repositories.SessionRepository
import com.sollezo.tickets.models.*
import com.sollezo.tickets.models.PurchaseStep.*
import com.sollezo.tickets.repositories.*

class PurchaseViewModel(
    repository: BMTicketRepository,
    private val sessionRepository: SessionRepository,
    private val coreDataSource: SollezoCoreDataSource,
    private val teamName: String,
    private val development: Boolean,
    val input: PurchaseInput
) : ViewModel() {
    val reservation = MutableLiveData<Reservation>()
    // Set only by reserve, so it stays null until a reservation has been requested.
    var quantity: Int? = null
    val seats = MutableLiveData<List<BMSeat>>()
    val providers = MutableLiveData<List<TransactionProvider>>()
    val selectedProvider = MutableLiveData<TransactionProvider>()
    // Null counts as false, because every call sends useBalance == true.
    var useBalance: Boolean? = null
    val uiController = MutableLiveData<PurchaseUIController>()
    // Starts at Section. purchase moves it to whatever nextStep picks.
    val purchaseStep = MutableLiveData<PurchaseStep>(Section)
    var section: BMSection? = null
    var card: BMCard? = null
    var response: PurchaseResponse? = null
    private val api = repository.api
    // Throws if no reservation is stored or the stored reservation has no code.
    private val code get() = reservation.value!!.code!!

    // Nothing is stored here. The sections go straight to the callback.
    fun getSections(callback: Answer<List<BMSection>>) = api.sections(input.event.id).unwrap(callback)

    // Section and quantity are recorded before the request, so they hold the requested values even
    // if the reservation fails.
    fun reserve(section: BMSection, quantity: Int, callback: Answer<Reservation>) {
        this.section = section
        this.quantity = quantity
        api.reserve(mapOf("eventId" to input.event.id, "sectionId" to section.id, "quantity" to quantity))
            .enqueue(callback.keeping(reservation::setValue))
    }

    fun getTransactionProviders(code: String, callback: Answer<List<TransactionProvider>>) =
        api.providers(code, useBalance == true).unwrap(callback.keeping(providers::setValue))

    // Replaces the stored reservation, so after the balance flag changes its totals reflect
    // whether balance is used.
    fun getReservation(callback: Answer<Reservation>) = api.reservation(code, useBalance == true).enqueue(callback.keeping(reservation::setValue))

    fun purchase(callback: Answer<PurchaseResponse>) {
        val provider = selectedProvider.value!!.identifier
        // With no card chosen, cardId is sent as null.
        api.purchase(mapOf("code" to code, "provider" to provider, "cardId" to card?.id, "useBalance" to (useBalance == true)))
            .enqueue(callback.keeping {
                // Stored before the step changes, so anything that reacts to the new step can
                // already read the response.
                response = it
                purchaseStep.value = nextStep(it, provider)
            })
    }

    // keep runs only when the answer carries a response. The original callback always runs
    // afterwards, failures included.
    private fun <T> Answer<T>.keeping(keep: (T) -> Unit): Answer<T> = { answer -> answer.response?.let(keep); this(answer) }

    companion object {
        /** The step that shows a purchase's answer, paid with [provider]. */
        fun nextStep(response: PurchaseResponse, provider: String): PurchaseStep {
            val payment = response.payment
            return when {
                response.paid || payment == null -> PurchaseSummary
                payment.clabe != null -> if (provider == "conekta-spei") ConektaSpeiDetails(response) else OpenpaySpeiDetails(response)
                payment.reference != null -> OxxoDetails(response)
                provider == "kredito-api" -> KreditoDetails
                else -> payment.redirect_url?.let { WebPayment(it) } ?: PurchaseSummary
            }
        }
    }
}
