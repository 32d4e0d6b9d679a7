package com.sollezo.tickets.ui.purchase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.sollezo.acererosmonclova.R
import com.sollezo.core.datasources.SollezoCoreDataSource.NewCard
import com.sollezo.core.extensions.nonNullObserve
import com.sollezo.core.models.BMCard
import com.sollezo.core.ui.base.SollezoActivity
import com.sollezo.core.viewmodels.AccountViewModel
import com.sollezo.core.viewmodels.SollezoDialogViewModel
import com.sollezo.tickets.models.PurchaseStep
import com.sollezo.tickets.models.PurchaseStep.*
import com.sollezo.tickets.models.PurchaseUIController
import com.sollezo.tickets.models.Reservation
import com.sollezo.tickets.repositories.Answer
import com.sollezo.tickets.viewmodels.PurchaseViewModel
import kotlinx.android.synthetic.main.activity_purchase.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The purchase of the PurchaseInput extra "input": the current step's fragment over the total and the step's action. */
class PurchaseActivity : SollezoActivity() {
    private val purchaseViewModel: PurchaseViewModel by viewModel { parametersOf(intent.getSerializableExtra("input")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        purchaseViewModel.uiController.nonNullObserve(this) { controller ->
            tvTotal.text = if (controller.totalVisible) "${controller.totalLabel}  ${controller.total}" else ""
            btnAction.isEnabled = controller.actionEnabled
            btnAction.setOnClickListener { controller.action() }
        }
        purchaseViewModel.purchaseStep.nonNullObserve(this) { step ->
            purchaseViewModel.uiController.value = PurchaseUIController()
            val fragment = if (step == TransactionProviders) TransactionProvidersFragment.newInstance() else PurchaseStepFragment()
            supportFragmentManager.beginTransaction().replace(R.id.purchaseContainer, fragment).commit()
        }
    }
}

/** Shows the loader while [call] runs, then its error or [onLoaded] with its answer. */
internal fun <T> SollezoDialogViewModel.load(call: (Answer<T>) -> Unit, onLoaded: (T) -> Unit = {}) {
    show("Cargando…", false, true)
    call { (response, error) ->
        onSuccess()
        error?.let(::onError)
        response?.let(onLoaded)
    }
}

/** Every step but TransactionProviders, drawn from the current one; its views are built in code. */
class PurchaseStepFragment : Fragment() {
    private val purchaseViewModel: PurchaseViewModel by sharedViewModel()
    private val accountViewModel: AccountViewModel by sharedViewModel()
    private val dialogViewModel: SollezoDialogViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        when (val step = purchaseViewModel.purchaseStep.value) {
            Section -> sections()
            UserCards -> cards()
            is CardInfo -> cardForm()
            else -> details(step)
        }

    private fun onAction(action: () -> Unit) {
        purchaseViewModel.uiController.value = PurchaseUIController(actionEnabled = true, action = action)
    }

    private fun moveTo(step: PurchaseStep) = purchaseViewModel.purchaseStep.setValue(step)

    private fun column(vararg views: View) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        views.forEach { addView(it, LinearLayout.LayoutParams(-1, -2, if (it is ListView || it is ImageView) 1f else 0f)) }
    }

    /** The event's sections and a quantity from the chosen one's min to its max, which the action reserves. */
    private fun sections(): View {
        val list = ListView(context)
        val quantity = Spinner(context)
        dialogViewModel.load(purchaseViewModel::getSections) { sections ->
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, sections.map {
                String.format("%s  $%.2f\n%d disponibles", it.name, it.price, it.availability)
            })
            list.setOnItemClickListener { _, _, position, _ ->
                val section = sections[position]
                quantity.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, (section.min..section.max step section.multiple).toList())
                onAction {
                    dialogViewModel.load<Reservation>({ purchaseViewModel.reserve(section, quantity.selectedItem as Int, it) }) {
                        moveTo(TransactionProviders)
                    }
                }
            }
        }
        return column(list, quantity)
    }

    private fun cards() = ListView(context).apply {
        accountViewModel.cards.nonNullObserve(this@PurchaseStepFragment) { cards ->
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, cards.map { "${it.brand} ${it.last4}" } + "Agregar tarjeta")
            setOnItemClickListener { _, _, position, _ ->
                purchaseViewModel.card = cards.getOrNull(position)
                moveTo(if (position < cards.size) Confirmation else CardInfo(addingCard = true))
            }
        }
    }

    private fun cardForm(): View {
        val fields = listOf("Titular", "Número", "Vencimiento (MM/AA)", "CVV").map { EditText(context).apply { hint = it } }
        onAction {
            val values = fields.map { it.text.trim().toString() }
            val invalid = fields.indices.firstOrNull { !values[it].matches(cardFormats[it]) }
            if (invalid != null) {
                fields[invalid].error = "Dato no válido"
            } else {
                dialogViewModel.load<BMCard>({ accountViewModel.addCard(NewCard(values[0], values[1], values[2], values[3]), it) }) {
                    purchaseViewModel.card = it
                    moveTo(Confirmation)
                }
            }
        }
        return column(*fields.toTypedArray())
    }

    /** Confirmation, whose action buys; after it, the payment and the order. A web payment opens its address. */
    private fun details(step: PurchaseStep?): View {
        val barcode = ImageView(context)
        val rows = with(purchaseViewModel) {
            val payment = response?.payment
            if (step == Confirmation) {
                val total = String.format("$%.2f", selectedProvider.value?.total)
                uiController.value = PurchaseUIController("Total ($quantity)", total, true, true) { dialogViewModel.load(::purchase) }
                listOf("Evento" to input.event.name, "Sección" to section?.name, "Cantidad" to quantity,
                    "Método" to selectedProvider.value?.name, "Total" to total)
            } else {
                ((step as? WebPayment)?.url ?: payment?.redirect_url)?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                payment?.barcode_url?.let { Glide.with(barcode).load(it).into(barcode) }
                onAction { requireActivity().finish() }
                listOf("Referencia" to payment?.reference, "CLABE" to payment?.clabe, "Tienda" to payment?.store_name,
                    "Vence" to payment?.expires_at, "Orden" to response?.order?.id, "Total" to response?.order?.total,
                    "Estado" to response?.order?.status)
            }
        }
        val text = TextView(context).apply { text = rows.filter { it.second != null }.joinToString("\n") { "${it.first}: ${it.second}" } }
        return column(text, barcode)
    }
}

private val cardFormats = listOf(".+", "\\d{15,16}", "(0[1-9]|1[0-2])/\\d\\d", "\\d{3,4}").map(::Regex)
