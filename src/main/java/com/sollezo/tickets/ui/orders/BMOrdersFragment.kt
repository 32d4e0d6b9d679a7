/*
 * Shows ticket orders as text, or the error message when the fetch fails.
 */
package com.sollezo.tickets.ui.orders

import android.content.Context
import android.widget.ScrollView
import android.widget.TextView
import com.sollezo.baseball.extensions.formatStatsApiDate
import com.sollezo.core.extensions.unwrap
import com.sollezo.core.ui.base.SollezoFragment
import com.sollezo.tickets.repositories.BMTicketRepository
import org.koin.android.ext.android.inject

class BMOrdersFragment : SollezoFragment() {
    private val repository: BMTicketRepository by inject()

    override fun content(context: Context) = ScrollView(context).apply {
        val text = TextView(context).also(::addView)
        // An error's message replaces the list. Otherwise the orders are joined, and an empty list
        // gives the no-orders line. A total of 150.5 prints as $150.50.
        repository.api.orders().unwrap { (orders, error) ->
            text.text = error?.message ?: orders!!.joinToString("\n\n") {
                "${it.eventName}\n${it.date.formatStatsApiDate("d MMM yyyy HH:mm")}\n${it.quantity} boletos · ${"$%.2f".format(it.total)} · ${it.status}"
            }.ifEmpty { "No tienes órdenes" }
        }
    }
}
