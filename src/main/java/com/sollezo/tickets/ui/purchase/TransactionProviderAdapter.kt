package com.sollezo.tickets.ui.purchase

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.tickets.models.TransactionProvider
import com.sollezo.tickets.viewmodels.PurchaseViewModel

// SKELETON: filled by the Tickets work
class TransactionProviderAdapter(private val purchaseViewModel: PurchaseViewModel) : RecyclerView.Adapter<TransactionProviderAdapter.ProviderHolder>() {
    class ProviderHolder(v: View) : RecyclerView.ViewHolder(v)

    fun setProviders(providers: List<TransactionProvider>) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProviderHolder(View(parent.context))
    override fun getItemCount() = 0
    override fun onBindViewHolder(holder: ProviderHolder, position: Int) {}
}
