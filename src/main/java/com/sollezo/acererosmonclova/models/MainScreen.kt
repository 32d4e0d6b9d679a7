/*
 * Lists the main screens the app can show. Each object pairs a screen with a factory that makes
 * its fragment. A fragment is built only when fragmentFactory is called, and every call returns a
 * new one. The screen objects themselves are singletons, so two references to one screen are the
 * same object.
 */
package com.sollezo.acererosmonclova.models

import androidx.fragment.app.Fragment
import com.sollezo.acererosmonclova.ui.calendar.AcererosCalendarFragment
import com.sollezo.acererosmonclova.ui.home.HomeFragment
import com.sollezo.acererosmonclova.ui.results.AcererosResultsFragment
import com.sollezo.acererosmonclova.ui.roster.AcererosRosterFragment
import com.sollezo.acererosmonclova.ui.standings.AcererosStandingsFragment
import com.sollezo.baseball.ui.notifications.BMBaseballNotificationsFragment
import com.sollezo.core.ui.account.AccountFragment
import com.sollezo.tickets.ui.events.BMEventsFragment
import com.sollezo.tickets.ui.orders.BMOrdersFragment

/**
 * The factory is a lambda rather than a stored fragment, because a fragment instance can be added
 * to a fragment manager only once.
 */
sealed class MainScreen(val fragmentFactory: () -> Fragment) {
    object Home : MainScreen({ HomeFragment.newInstance() })
    object Results : MainScreen({ AcererosResultsFragment.newInstance() })
    object Standings : MainScreen({ AcererosStandingsFragment.newInstance() })
    object Tickets : MainScreen({ BMEventsFragment() })
    object Roster : MainScreen({ AcererosRosterFragment.newInstance() })
    object Calendar : MainScreen({ AcererosCalendarFragment.newInstance() })
    object Notifications : MainScreen({ BMBaseballNotificationsFragment() })
    object Orders : MainScreen({ BMOrdersFragment() })
    object Profile : MainScreen({ AccountFragment() })
}
