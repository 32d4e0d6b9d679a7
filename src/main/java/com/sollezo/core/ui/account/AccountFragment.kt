/*
 * Shows the user's name, email and balance, followed by one line per saved card. Both parts are
 * filled from AccountViewModel's LiveData, which skips nulls.
 */
package com.sollezo.core.ui.account

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.sollezo.core.extensions.nonNullObserve
import com.sollezo.core.ui.base.SollezoFragment
import com.sollezo.core.viewmodels.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : SollezoFragment() {
    private val accountViewModel: AccountViewModel by viewModel()

    override fun content(context: Context) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val user = TextView(context).also(::addView)
        val cards = TextView(context).also(::addView)
        // The observers are tied to the view's lifecycle. A balance of 1234.5 shows as $1234.50,
        // using the default locale's decimal mark.
        accountViewModel.user.nonNullObserve(viewLifecycleOwner) { user.text = "${it.name}\n${it.email}\nSaldo: ${"$%.2f".format(it.balance)}\n" }
        // Each card line reads the brand, four dots, then the last four digits.
        accountViewModel.cards.nonNullObserve(viewLifecycleOwner) { cards.text = it.joinToString("\n") { "${it.brand} •••• ${it.last4}" } }
    }
}
