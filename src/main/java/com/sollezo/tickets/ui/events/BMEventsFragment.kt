/*
 * Lists the team's ticketed events with their dates, and opens PurchaseActivity for the event that
 * is tapped. The load runs through the dialog view model shared with the activity, so the host
 * shows the loader and any error.
 */
package com.sollezo.tickets.ui.events

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.sollezo.baseball.extensions.formatStatsApiDate
import com.sollezo.core.extensions.unwrap
import com.sollezo.core.viewmodels.SollezoDialogViewModel
import com.sollezo.tickets.models.*
import com.sollezo.tickets.repositories.*
import com.sollezo.tickets.ui.purchase.*
import org.koin.android.ext.android.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BMEventsFragment : Fragment() {
    private val repository: BMTicketRepository by inject()
    private val dialogViewModel: SollezoDialogViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ListView(context).apply {
        // The TEAM_NAME Koin property must be set; the !! throws when it is missing.
        dialogViewModel.load<List<BMEvent>>({ repository.api.events(getKoin().getProperty("TEAM_NAME")!!).unwrap(it) }) { events ->
            show(events.map { "${it.name}\n${it.date.formatStatsApiDate("EEE d MMM, HH:mm")}" }) {
                // "input" is the extra key that PurchaseActivity reads.
                startActivity(Intent(context, PurchaseActivity::class.java).putExtra("input", PurchaseInput(events[it])))
            }
        }
    }
}
