/*
 * Hosts the main screens behind a bottom navigation bar and an end-side drawer, with
 * MainViewModel's screen value deciding which screen shows. Bottom tabs and drawer rows only call
 * setScreen. The observer on screen then syncs the bar, highlights the drawer row and swaps the
 * fragment in mainContainer. Bar selections made in code go through
 * selectNavigationWithoutListener so they don't run the tab listener again.
 */
package com.sollezo.acererosmonclova.ui.main

import android.os.Bundle
import android.view.Gravity

import androidx.annotation.IdRes

import com.sollezo.acererosmonclova.R
import com.sollezo.acererosmonclova.models.DrawerItem
import com.sollezo.acererosmonclova.models.MainScreen
import com.sollezo.acererosmonclova.viewmodels.MainViewModel
import com.sollezo.core.extensions.nonNullObserve
import com.sollezo.core.ui.base.SollezoActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlinx.android.synthetic.main.activity_main.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : SollezoActivity() {
    private val mainViewModel: MainViewModel by viewModel()
    private val drawerItemAdapter by lazy {
        val items = listOf(
            DrawerItem(R.drawable.ic_roster, getString(R.string.roster), MainScreen.Roster),
            DrawerItem(R.drawable.ic_calendar, getString(R.string.calendar), MainScreen.Calendar),
            DrawerItem(R.drawable.ic_notification, getString(R.string.notifications), MainScreen.Notifications),
            DrawerItem(R.drawable.ic_orders, getString(R.string.orders), MainScreen.Orders),
            DrawerItem(R.drawable.ic_profile, getString(R.string.account), MainScreen.Profile)
        )

        // Drawer taps mark the More tab, since the drawer's screens have no tab of their own, then
        // switch the screen and close the drawer.
        DrawerItemAdapter(items) {
            selectNavigationWithoutListener(R.id.menu_more)
            mainViewModel.setScreen(it)
            drawerLayout.closeDrawer(Gravity.END, true)
        }
    }
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            val screen = when (item.itemId) {
                R.id.menu_home -> MainScreen.Home
                R.id.menu_results -> MainScreen.Results
                R.id.menu_standings -> MainScreen.Standings
                R.id.menu_tickets -> MainScreen.Tickets
                R.id.menu_more -> {
                    // Toggles the drawer without selecting the item
                    when (drawerLayout.isDrawerOpen(Gravity.END)) {
                        true -> drawerLayout.closeDrawer(Gravity.END, true)
                        false -> drawerLayout.openDrawer(Gravity.END, true)
                    }
                    // Null makes the listener return false, so the bar keeps its current tab while
                    // the drawer toggles.
                    null
                }
                else -> null
            }

            screen?.let { mainViewModel.setScreen(screen) }
            // Picking one of the four tabs also closes the drawer if it is open.
            if (drawerLayout.isDrawerOpen(Gravity.END)) drawerLayout.closeDrawer(Gravity.END, true)
            screen != null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // First use of drawerItemAdapter here builds the lazy item list and adapter, after
        // setContentView.
        rvDrawer.adapter = drawerItemAdapter

        Glide
            .with(this)
            .load(R.drawable.logo_acereros)
            .apply(RequestOptions.fitCenterTransform())
            .into(ivLogo)

        mainViewModel.screen.nonNullObserve(this) {
            // Screens without their own tab map to the More tab. For example, Calendar chosen from
            // the drawer selects menu_more here, and notifyScreenChange highlights drawer row 1.
            val menuItem = when (it) {
                is MainScreen.Home -> R.id.menu_home
                is MainScreen.Results -> R.id.menu_results
                is MainScreen.Standings -> R.id.menu_standings
                is MainScreen.Tickets -> R.id.menu_tickets
                else -> R.id.menu_more
            }

            // Updating the bar without its listener keeps this from calling setScreen again or
            // toggling the drawer for More.
            selectNavigationWithoutListener(menuItem)
            drawerItemAdapter.notifyScreenChange(it)

            val transaction = supportFragmentManager.beginTransaction()
            // Each screen change builds a new fragment from the screen's fragmentFactory and
            // replaces whatever mainContainer held.
            transaction.replace(R.id.mainContainer, it.fragmentFactory())
            transaction.commit()
        }
    }

    /**
     * Setting selectedItemId in code invokes the registered listener. The listener is detached
     * first and restored afterward so that user taps still reach it.
     */
    private fun selectNavigationWithoutListener(@IdRes menuItemId: Int) {
        navigation.setOnNavigationItemSelectedListener(null)
        navigation.selectedItemId = menuItemId
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
    }
}
