/*
 * Robolectric tests of ticket buying. One test walks from the tickets tab through section,
 * quantity and balance to the payment list. Another jumps straight to the confirmation step and
 * checks the reference it shows, and a third checks nextStep with no UI. PurchaseActivity is built
 * from an intent and shares its PurchaseViewModel through Koin, so the tests can read and set the
 * purchase state directly.
 */
package com.sollezo.tickets

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.acererosmonclova.R
import com.sollezo.acererosmonclova.launch
import com.sollezo.acererosmonclova.waitFor
import com.sollezo.core.extensions.unwrap
import com.sollezo.tickets.models.*
import com.sollezo.tickets.models.PurchaseStep.*
import com.sollezo.tickets.repositories.*
import com.sollezo.tickets.ui.purchase.PurchaseActivity
import com.sollezo.tickets.viewmodels.PurchaseViewModel
import kotlinx.android.synthetic.main.activity_purchase.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    /**
     * Returns null until the container's first child is a LinearLayout, which lets waits poll it
     * safely.
     */
    private fun PurchaseActivity.stepView(i: Int) = (purchaseContainer.getChildAt(0) as? LinearLayout)?.getChildAt(i)

    /**
     * The section list fills only after the server answers, so the click must wait for its
     * adapter.
     */
    private fun PurchaseActivity.chooseSection(row: Int) {
        waitFor { (stepView(0) as ListView?)?.adapter != null }
        (stepView(0) as ListView).performItemClick(null, row, 0)
    }

    @Test
    fun reachesThePaymentMethodsFromTheTicketsTab() {
        val main = launch()
        main.findViewById<View>(R.id.menu_tickets).performClick()
        val events = { main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.view as? ListView }
        waitFor { events()?.adapter != null }
        events()!!.performItemClick(null, 0, 0)

        // The purchase screen is built from the intent that tapping the first event started.
        val activity = buildActivity(PurchaseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val purchase = activity.getViewModel<PurchaseViewModel>()
        activity.chooseSection(0)
        (activity.stepView(1) as Spinner).setSelection(1)
        activity.btnAction.performClick()
        val apply = { (getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE) }
        // The wait ends once the positive button of the latest dialog reads "Aplicar", and
        // pressing it applies the balance.
        waitFor { apply()?.text == "Aplicar" }
        apply().performClick()
        // Waits until the reservation shows balance applied and the first provider's subtotal
        // matches its total.
        waitFor { purchase.reservation.value!!.balanceApplied > 0 && purchase.providers.value!![0].subtotal == purchase.reservation.value!!.total }

        val rows = activity.purchaseContainer.getChildAt(0) as RecyclerView
        // The list shows one row fewer than the providers that were loaded.
        assertEquals(purchase.providers.value!!.size - 1, rows.adapter!!.itemCount)
        waitFor { rows.getChildAt(1) != null }
        rows.getChildAt(1).performClick()
        // After a payment row is picked, the total must show two tickets and the action button
        // must be enabled.
        assertTrue(activity.tvTotal.text.startsWith("Total (2)") && activity.btnAction.isEnabled)
    }

    @Test
    fun showsTheOxxoPaymentFromTheConfirmation() {
        var events: List<BMEvent>? = null
        // The events are fetched straight from the repository that Koin provides, without going
        // through the main screen.
        GlobalContext.get().koin.get<BMTicketRepository>().api.events("acereros").unwrap { events = it.response }
        waitFor { events != null }
        val activity = buildActivity(PurchaseActivity::class.java, Intent().putExtra("input", PurchaseInput(events!![0]))).setup().get()
        val purchase = activity.getViewModel<PurchaseViewModel>()
        activity.chooseSection(2)
        activity.btnAction.performClick()
        waitFor { purchase.reservation.value != null }
        // The provider and step are set directly, which skips the provider list. Idling the looper
        // lets observers show the confirmation before the button is pressed.
        purchase.selectedProvider.value = TransactionProvider("conekta-oxxo-pay", "OXXO", 1, 0f, 0f)
        purchase.purchaseStep.value = Confirmation
        idleMainLooper()
        activity.btnAction.performClick()
        // The wait ends once the first step view shows the payment reference.
        waitFor { (activity.stepView(0) as? TextView)?.text?.contains("Referencia: 9300") == true }
    }

    @Test
    fun choosesTheStepOfEachPaymentAnswer() {
        // The response counts as paid exactly when it has no payment.
        fun step(provider: String, payment: PurchasePayment?) = PurchaseViewModel.nextStep(PurchaseResponse(null, payment == null, payment), provider)
        assertSame(PurchaseSummary, step("bmpay", null))
        assertTrue(step("conekta-oxxo-pay", PurchasePayment(reference = "1")) is OxxoDetails)
        assertTrue(step("conekta-spei", PurchasePayment(clabe = "1")) is ConektaSpeiDetails)
        assertTrue(step("openpay-spei", PurchasePayment(clabe = "1")) is OpenpaySpeiDetails)
        assertEquals("u", (step("paypal-api", PurchasePayment(redirect_url = "u")) as WebPayment).url)
        // A redirect_url does not override the check for the "kredito-api" provider.
        assertSame(KreditoDetails, step("kredito-api", PurchasePayment(redirect_url = "u")))
    }
}
