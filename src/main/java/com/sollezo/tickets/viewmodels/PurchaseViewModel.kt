package com.sollezo.tickets.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollezo.core.datasources.SollezoCoreDataSource
import com.sollezo.core.models.SollezoResponse
import com.sollezo.core.repositories.SessionRepository
import com.sollezo.tickets.models.BMSeat
import com.sollezo.tickets.models.PurchaseInput
import com.sollezo.tickets.models.PurchaseStep
import com.sollezo.tickets.models.PurchaseUIController
import com.sollezo.tickets.models.Reservation
import com.sollezo.tickets.models.TransactionProvider
import com.sollezo.tickets.repositories.BMTicketRepository

// SKELETON: filled by the Tickets work
class PurchaseViewModel(
    private val repository: BMTicketRepository,
    private val sessionRepository: SessionRepository,
    private val coreDataSource: SollezoCoreDataSource,
    private val teamName: String,
    private val development: Boolean,
    val input: PurchaseInput
) : ViewModel() {
    val reservation = MutableLiveData<Reservation>()
    var quantity: Int? = null
    val seats = MutableLiveData<List<BMSeat>>()
    val providers = MutableLiveData<List<TransactionProvider>>()
    val selectedProvider = MutableLiveData<TransactionProvider>()
    var useBalance: Boolean? = null
    val uiController = MutableLiveData<PurchaseUIController>()
    val purchaseStep = MutableLiveData<PurchaseStep>()

    fun getTransactionProviders(code: String, callback: (SollezoResponse<List<TransactionProvider>>) -> Unit) {}

    fun getReservation(callback: (SollezoResponse<Reservation>) -> Unit) {}
}
