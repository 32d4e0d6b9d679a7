/*
 * Lists the payment providers for the current reservation and turns the chosen provider into the
 * purchase screen's total and action. On view creation it binds a filtered provider list to the
 * recycler view and shows a loader while providers are fetched. Once a user is observed, it starts
 * watching the reservation. Each reservation change may offer to apply the wallet balance, and
 * then reattaches the selected-provider observer, which builds the PurchaseUIController whose
 * action picks the next PurchaseStep. The view models are activity-scoped through Koin's
 * sharedViewModel, so values such as useBalance outlive this fragment.
 */
package com.sollezo.tickets.ui.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.core.extensions.nonNullObserve
import com.sollezo.core.ui.dialogs.DialogButton
import com.sollezo.core.ui.dialogs.DialogSettings
import com.sollezo.core.ui.dialogs.DialogType
import com.sollezo.core.viewmodels.AccountViewModel
import com.sollezo.core.viewmodels.SollezoDialogViewModel
import com.sollezo.tickets.R
import com.sollezo.tickets.models.PurchaseStep
import com.sollezo.tickets.models.PurchaseUIController
import com.sollezo.tickets.models.Reservation
import com.sollezo.tickets.models.TransactionProvider
import com.sollezo.tickets.viewmodels.PurchaseViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TransactionProvidersFragment : Fragment() {

    companion object {

        @JvmStatic
        fun newInstance() = TransactionProvidersFragment()
    }

    private val purchaseViewModel: PurchaseViewModel by sharedViewModel()
    private val accountViewModel: AccountViewModel by sharedViewModel()
    private val dialogViewModel: SollezoDialogViewModel by sharedViewModel()

    /**
     * Lazy, so the adapter is created on first use in onViewCreated and is handed the same shared
     * PurchaseViewModel.
     */
    private val providerAdapter by lazy { TransactionProviderAdapter(purchaseViewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction_providers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --- Recycler view ---
        requireView().findViewById<RecyclerView>(R.id.rvProviders).adapter = providerAdapter
        // Keeps providers whose display and subtotal are both positive, plus "bmpay" when its
        // subtotal is exactly 0f. For example, a provider with display 1 and subtotal 0 is dropped
        // unless it is bmpay.
        purchaseViewModel.providers.nonNullObserve(this) { providers ->
            providerAdapter.setProviders(
                providers.filter { (it.display > 0 && it.subtotal > 0) || (it.identifier == "bmpay" && it.subtotal == 0f) }
            )
        }

        // --- Transaction providers list ---
        dialogViewModel.show(
            message = getString(R.string.getting_transaction_providers),
            dismiss = false,
            loader = true
        )
        // Both !! throw if the reservation or its code is still null, so a reservation must
        // already be loaded here. The loader is closed on either outcome, and any error is then
        // shown.
        purchaseViewModel.getTransactionProviders(purchaseViewModel.reservation.value!!.code!!) { (_, error) ->
            dialogViewModel.onSuccess()
            error?.let(dialogViewModel::onError)
        }

        // --- Balance alert ---
        accountViewModel.user.nonNullObserve(this) {
            // Removing first keeps a single reservation observer. Otherwise each user emission
            // would add another, and reservationChange would run once per stacked observer.
            purchaseViewModel.reservation.removeObservers(this)
            purchaseViewModel.reservation.nonNullObserve(this, ::reservationChange)
        }
    }

    private fun reservationChange(reservation: Reservation) {
        // Show dialog
        if (reservation.balance > 0 && (purchaseViewModel.useBalance == null || purchaseViewModel.useBalance == false)) {
            // The prompt appears only while useBalance is null or false. After "Aplicar" sets it
            // true, it stops showing. After "Ahora no" sets it false, it shows again on the next
            // reservation change that still has a positive balance.
            dialogViewModel.showAlert(
                requireActivity(),
                DialogSettings(
                    type = DialogType.ALERT,
                    message = String.format(
                        "Cuentas con $%.2f en monedero electrónico. \n\n¿Deseas aplicarlo para tu compra?",
                        reservation.balance
                    ),
                    title = "Monedero electrónico",
                    primaryButton = DialogButton(
                        label = "Aplicar",
                        action = {
                            purchaseViewModel.useBalance = true
                            dialogViewModel.show(
                                message = getString(R.string.getting_transaction_providers),
                                dismiss = false,
                                loader = true
                            )
                            purchaseViewModel.getTransactionProviders(purchaseViewModel.reservation.value!!.code!!) { (_, error) ->
                                dialogViewModel.onSuccess()
                                // Providers and the reservation are refetched in parallel. Each
                                // callback reports to the dialog on its own.
                                error?.let(dialogViewModel::onError)
                            }
                            purchaseViewModel.getReservation { (reservation, error) ->
                                error?.let(dialogViewModel::onError)
                                // The loader is closed only when a reservation actually comes
                                // back.
                                reservation?.let { dialogViewModel.onSuccess() }
                            }
                        }
                    ),
                    secondaryButton = DialogButton(
                        label = "Ahora no",
                        action = {
                            purchaseViewModel.useBalance = false
                            purchaseViewModel.getTransactionProviders(purchaseViewModel.reservation.value!!.code!!) { (_, error) ->
                                dialogViewModel.onSuccess()
                                // This branch refetches without first showing the loader dialog.
                                error?.let(dialogViewModel::onError)
                            }
                        }
                    )
                )
            )
        }
        // Purchase action for the selected provider
        purchaseViewModel.selectedProvider.removeObservers(this)
        // Uses the same remove-then-observe pattern, so each reservation change leaves exactly one
        // selectedProvider observer.
        purchaseViewModel.selectedProvider.nonNullObserve(this, ::selectProvider)
    }

    private fun selectProvider(provider: TransactionProvider) {
        // The count is quantity if set, else the number of seats, else 0. For example, with
        // quantity null and 3 seats the label is "Total (3)". A provider total of 125.5 shows as
        // "$125.50".
        purchaseViewModel.uiController.value = PurchaseUIController(
            totalLabel = String.format(
                "Total (%d)",
                purchaseViewModel.quantity ?: purchaseViewModel.seats.value?.size ?: 0
            ),
            total = String.format("$%.2f", provider.total),
            totalVisible = true,
            actionEnabled = true,
            action = {
                when (provider.identifier) {
                    "openpay-api", "openpay-3ds" -> {
                        // With no saved cards (null or empty list), the card form is shown.
                        // Otherwise the saved-card list is shown.
                        purchaseViewModel.purchaseStep.value =
                            if (accountViewModel.cards.value.isNullOrEmpty()) {
                                PurchaseStep.CardInfo()
                            } else {
                                PurchaseStep.UserCards
                            }
                    }
                    "paypal-api", "paypal-plus", "conekta-spei", "conekta-oxxo-pay", "openpay-spei", "bmpay", "kredito-api" -> {
                        // These identifiers go straight to confirmation. An identifier not matched
                        // by either branch leaves purchaseStep unchanged.
                        purchaseViewModel.purchaseStep.value = PurchaseStep.Confirmation
                    }
                }
            }
        )
    }

}
