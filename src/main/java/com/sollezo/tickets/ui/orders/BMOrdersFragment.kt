package com.sollezo.tickets.ui.orders

import android.content.Context
import android.widget.ScrollView
import android.widget.TextView
import com.sollezo.baseball.extensions.formatStatsApiDate
import com.sollezo.core.extensions.enqueue
import com.sollezo.core.extensions.service
import com.sollezo.core.ui.base.SollezoFragment
import com.sollezo.tickets.models.BMOrder
import org.koin.android.ext.android.getKoin
import retrofit2.Call
import retrofit2.http.GET

private interface OrdersApi {
    @GET("orders")
    fun orders(): Call<Orders>
}

private class Orders(val orders: List<BMOrder>)

class BMOrdersFragment : SollezoFragment() {
    override fun content(context: Context) = ScrollView(context).apply {
        val text = TextView(context).also(::addView)
        service<OrdersApi>(getKoin().getProperty("TICKETS_URL")!!).orders().enqueue { (response, error) ->
            text.text = error?.message ?: response!!.orders.joinToString("\n\n") {
                "${it.eventName}\n${it.date.formatStatsApiDate("d MMM yyyy HH:mm")}\n${it.quantity} boletos · ${"$%.2f".format(it.total)} · ${it.status}"
            }.ifEmpty { "No tienes órdenes" }
        }
    }
}
