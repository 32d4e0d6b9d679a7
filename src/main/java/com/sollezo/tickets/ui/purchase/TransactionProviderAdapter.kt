/*
 * A single-choice list of payment methods with their totals. The chosen method is kept in the
 * purchase view model's selectedProvider, not in the adapter.
 */
package com.sollezo.tickets.ui.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.tickets.models.TransactionProvider
import com.sollezo.tickets.viewmodels.PurchaseViewModel

class TransactionProviderAdapter(private val purchaseViewModel: PurchaseViewModel) : RecyclerView.Adapter<TransactionProviderAdapter.ProviderHolder>() {
    class ProviderHolder(v: View) : RecyclerView.ViewHolder(v)

    private var providers = listOf<TransactionProvider>()

    /**
     * Replaces the list and redraws every row.
     */
    fun setProviders(providers: List<TransactionProvider>) {
        this.providers = providers
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProviderHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
    )

    override fun getItemCount() = providers.size

    override fun onBindViewHolder(holder: ProviderHolder, position: Int) {
        val provider = providers[position]
        (holder.itemView as CheckedTextView).apply {
            text = String.format("%s  $%.2f", provider.name, provider.total)
            // A row is checked when its provider equals the selected one; as data classes, every
            // field must match.
            isChecked = provider == purchaseViewModel.selectedProvider.value
            setOnClickListener {
                purchaseViewModel.selectedProvider.value = provider
                // Selecting redraws every row so that the previous choice is unchecked.
                notifyDataSetChanged()
            }
        }
    }
}
