/*
 * Runs a ticket purchase as a series of steps held in purchaseStep. The activity redraws its
 * bottom bar from uiController. On each step change it resets that bar and swaps in the step's
 * fragment. Calls go through load, which shows the loader, then any error, before passing a result
 * on. Steps move on by setting purchaseStep again.
 */
package com.sollezo.tickets.ui.purchase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.sollezo.acererosmonclova.R
import com.sollezo.core.datasources.SollezoCoreDataSource.NewCard
import com.sollezo.core.extensions.nonNullObserve
import com.sollezo.core.models.BMCard
import com.sollezo.core.ui.base.SollezoActivity
import com.sollezo.core.viewmodels.*
import com.sollezo.tickets.models.*
import com.sollezo.tickets.models.PurchaseStep.*
import com.sollezo.tickets.repositories.Answer
import com.sollezo.tickets.viewmodels.PurchaseViewModel
import kotlinx.android.synthetic.main.activity_purchase.*
import org.koin.androidx.viewmodel.ext.android.*
import org.koin.core.parameter.parametersOf

/** Buys the PurchaseInput of the extra "input". */
class PurchaseActivity : SollezoActivity() {
    private val purchaseViewModel: PurchaseViewModel by viewModel { parametersOf(intent.getSerializableExtra("input")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        purchaseViewModel.uiController.nonNullObserve(this) {
            tvTotal.text = if (it.totalVisible) "${it.totalLabel}  ${it.total}" else ""
            btnAction.isEnabled = it.actionEnabled
            // The listener is replaced on every emission, so the button runs the latest action.
            btnAction.setOnClickListener { _ -> it.action() }
        }
        purchaseViewModel.purchaseStep.nonNullObserve(this) {
            // The bar is reset before the new fragment is committed. The commit runs later, so the
            // fragment's own controller replaces this empty one.
            purchaseViewModel.uiController.value = PurchaseUIController()
            supportFragmentManager.beginTransaction().replace(
                R.id.purchaseContainer,
                if (it == TransactionProviders) TransactionProvidersFragment.newInstance() else PurchaseStepFragment()
            ).commit()
        }
    }
}

/** Shows the loader while [call] runs, then its error or [onLoaded] with its answer. */
internal fun <T> SollezoDialogViewModel.load(call: (Answer<T>) -> Unit, onLoaded: (T) -> Unit = {}) {
    show("Cargando…", false, true)
    // The loader comes down on any answer. An error opens the alert and a response reaches
    // onLoaded, so an answer with neither only hides the loader.
    call { (response, error) ->
        onSuccess()
        error?.let(::onError)
        response?.let(onLoaded)
    }
}

internal fun ListView.show(items: List<Any>, onClick: (position: Int) -> Unit) {
    adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
    setOnItemClickListener { _, _, position, _ -> onClick(position) }
}

/** Every step but TransactionProviders, drawn from the current one. */
class PurchaseStepFragment : Fragment() {
    /**
     * These are the activity's view models, so the step, the card and the dialogs are shared with
     * it.
     */
    private val purchase: PurchaseViewModel by sharedViewModel()
    private val account: AccountViewModel by sharedViewModel()
    private val dialog: SollezoDialogViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        when (val step = purchase.purchaseStep.value) {
            Section -> sections()
            UserCards -> cards()
            is CardInfo -> cardForm()
            else -> details(step)
        }

    private fun onAction(action: () -> Unit) {
        purchase.uiController.value = PurchaseUIController(actionEnabled = true, action = action)
    }

    private fun moveTo(step: PurchaseStep) = purchase.purchaseStep.setValue(step)

    private fun column(vararg views: View) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // Lists and images get weight 1 and share the height left over; other views wrap their
        // content.
        views.forEach { addView(it, LinearLayout.LayoutParams(-1, -2, if (it is ListView || it is ImageView) 1f else 0f)) }
    }

    private fun sections(): View {
        val list = ListView(context)
        val quantity = Spinner(context)
        dialog.load(purchase::getSections) { sections ->
            list.show(sections.map { String.format("%s  $%.2f\n%d disponibles", it.name, it.price, it.availability) }) {
                val section = sections[it]
                // Quantities run from min to max in steps of multiple: min 2, max 8 and multiple 2
                // give 2, 4, 6, 8. multiple must be positive, or the progression throws.
                quantity.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, (section.min..section.max step section.multiple).toList())
                // The action is enabled only once a section is picked, and picking another section
                // replaces it.
                onAction {
                    // Reserves the chosen quantity, then moves on to choosing a payment method.
                    dialog.load<Reservation>({ purchase.reserve(section, quantity.selectedItem as Int, it) }) { moveTo(TransactionProviders) }
                }
            }
        }
        return column(list, quantity)
    }

    private fun cards() = ListView(context).apply {
        account.cards.nonNullObserve(this@PurchaseStepFragment) { cards ->
            show(cards.map { "${it.brand} ${it.last4}" } + "Agregar tarjeta") {
                // The last row is the add-card entry, one past the cards. getOrNull gives null for
                // it, which clears any card picked before.
                purchase.card = cards.getOrNull(it)
                moveTo(if (it < cards.size) Confirmation else CardInfo(addingCard = true))
            }
        }
    }

    /** The account service refuses an empty or malformed field. */
    private fun cardForm(): View {
        val fields = listOf("Titular", "Número", "Vencimiento (MM/AA)", "CVV").map { EditText(context).apply { hint = it } }
        onAction {
            // Fields are read in the order they were built: holder, number, expiry, CVV.
            val (holder, number, expiry, cvv) = fields.map { it.text.trim().toString() }
            dialog.load<BMCard>({ account.addCard(NewCard(holder, number, expiry, cvv), it) }) {
                purchase.card = it
                moveTo(Confirmation)
            }
        }
        return column(*fields.toTypedArray())
    }

    /** Confirmation, or the payment and order that the purchase gave. */
    private fun details(step: PurchaseStep?): View = with(purchase) {
        val barcode = ImageView(context)
        val payment = response?.payment
        // Inside with(purchase), response, quantity, section, input and selectedProvider belong to
        // the purchase view model.
        val rows = if (step == Confirmation) {
            // The total comes from the chosen payment method; for example, 512.5 becomes $512.50.
            val total = String.format("$%.2f", selectedProvider.value?.total)
            // The bar shows the total and buys on tap. onLoaded is left at its default, so nothing
            // here reacts to the answer.
            uiController.value = PurchaseUIController("Total ($quantity)", total, true, true) { dialog.load(purchase::purchase) }
            listOf("Evento" to input.event.name, "Sección" to section?.name, "Cantidad" to quantity, "Método" to selectedProvider.value?.name)
        } else {
            ((step as? WebPayment)?.url ?: payment?.redirect_url)?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            payment?.barcode_url?.let { Glide.with(barcode).load(it).into(barcode) }
            onAction { requireActivity().finish() }
            listOf("Referencia" to payment?.reference, "CLABE" to payment?.clabe, "Tienda" to payment?.store_name,
                "Vence" to payment?.expires_at, "Orden" to response?.order?.id, "Total" to response?.order?.total, "Estado" to response?.order?.status)
        }
        // Rows with a null value are left out.
        val text = TextView(context).apply { text = rows.filter { it.second != null }.joinToString("\n") { "${it.first}: ${it.second}" } }
        column(text, barcode)
    }
}
