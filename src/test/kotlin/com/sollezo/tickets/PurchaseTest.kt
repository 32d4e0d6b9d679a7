package com.sollezo.tickets

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.acererosmonclova.R
import com.sollezo.acererosmonclova.ui.main.MainActivity
import com.sollezo.tickets.models.*
import com.sollezo.tickets.models.PurchaseStep.*
import com.sollezo.tickets.repositories.Answer
import com.sollezo.tickets.repositories.BMTicketRepository
import com.sollezo.tickets.repositories.unwrap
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun <T> fetch(call: (Answer<T>) -> Unit): T {
        var answer: T? = null
        call { answer = it.response }
        waitFor { answer != null }
        return answer!!
    }

    private fun PurchaseActivity.step() = purchaseContainer.getChildAt(0) as ViewGroup?

    @Test
    fun reachesThePaymentMethodsFromTheTicketsTab() {
        val main = buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.menu_tickets).performClick()
        val events = { main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.view as? ListView }
        waitFor { events()?.adapter != null }
        events()!!.performItemClick(null, 0, 0)

        val activity = buildActivity(PurchaseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val purchase = activity.getViewModel<PurchaseViewModel>()
        waitFor { (activity.step()?.getChildAt(0) as ListView?)?.adapter != null }
        (activity.step()!!.getChildAt(0) as ListView).performItemClick(null, 0, 0)
        (activity.step()!!.getChildAt(1) as Spinner).setSelection(1)
        activity.btnAction.performClick()

        val alert = { ShadowDialog.getLatestDialog() as AlertDialog }
        waitFor { alert().getButton(BUTTON_POSITIVE)?.text == "Aplicar" }
        alert().getButton(BUTTON_POSITIVE).performClick()
        waitFor { purchase.reservation.value!!.balanceApplied > 0 && purchase.providers.value!![0].subtotal == purchase.reservation.value!!.total }

        val rows = activity.step() as RecyclerView
        assertEquals(purchase.providers.value!!.size - 1, rows.adapter!!.itemCount)
        waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(activity.tvTotal.text.startsWith("Total (2)"))
        assertTrue(activity.btnAction.isEnabled)
    }

    @Test
    fun showsTheOxxoPaymentFromTheConfirmation() {
        val events = fetch<List<BMEvent>> { GlobalContext.get().koin.get<BMTicketRepository>().api.events("acereros").unwrap(it) }
        val activity = buildActivity(PurchaseActivity::class.java, Intent().putExtra("input", PurchaseInput(events[0]))).setup().get()
        val purchase = activity.getViewModel<PurchaseViewModel>()
        fetch<Reservation> { purchase.reserve(fetch(purchase::getSections)[2], 2, it) }
        purchase.selectedProvider.value = TransactionProvider("conekta-oxxo-pay", "OXXO", 1, 0f, 0f)
        purchase.purchaseStep.value = Confirmation
        ShadowLooper.idleMainLooper()
        activity.btnAction.performClick()
        waitFor { (activity.step()?.getChildAt(0) as? TextView)?.text?.contains("Referencia: 9300") == true }
    }

    @Test
    fun choosesTheStepOfEachPaymentAnswer() {
        fun step(provider: String, payment: PurchasePayment?) = PurchaseViewModel.nextStep(PurchaseResponse(null, payment == null, payment), provider)
        assertSame(PurchaseSummary, step("bmpay", null))
        assertTrue(step("conekta-oxxo-pay", PurchasePayment(reference = "1")) is OxxoDetails)
        assertTrue(step("conekta-spei", PurchasePayment(clabe = "1")) is ConektaSpeiDetails)
        assertTrue(step("openpay-spei", PurchasePayment(clabe = "1")) is OpenpaySpeiDetails)
        assertEquals("u", (step("paypal-api", PurchasePayment(redirect_url = "u")) as WebPayment).url)
        assertSame(KreditoDetails, step("kredito-api", PurchasePayment(redirect_url = "u")))
    }
}
