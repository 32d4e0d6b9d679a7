/*
 * Walks MainActivity's bottom navigation and end drawer. It checks that opening and closing the
 * drawer keeps the current tab, and that a drawer row both switches the screen and closes the
 * drawer. It also checks that only the active drawer row is highlighted.
 */
package com.sollezo.acererosmonclova

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.sollezo.acererosmonclova.ui.calendar.AcererosCalendarFragment
import com.sollezo.acererosmonclova.ui.home.HomeFragment
import com.sollezo.acererosmonclova.ui.results.AcererosResultsFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun navigatesBetweenScreensAndTheDrawer() {
        val activity = launch()
        val more = activity.findViewById<View>(R.id.menu_more)
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)
        // isDrawerOpen is true only once the drawer has fully opened, while shut waits until no
        // part of the drawer is visible. Each tap waits on these, so the sliding has finished
        // before the next step.
        fun open() = activity.drawerLayout.isDrawerOpen(Gravity.END)
        fun shut() = !activity.drawerLayout.isDrawerVisible(Gravity.END)

        assertEquals(R.id.menu_home, activity.navigation.selectedItemId)
        assertTrue(screen() is HomeFragment)
        activity.tap(activity.findViewById(R.id.menu_results)) { screen() is AcererosResultsFragment }
        // Opening and closing the drawer from "more" must leave Results selected.
        activity.tap(more, ::open)
        activity.tap(more, ::shut)
        assertEquals(R.id.menu_results, activity.navigation.selectedItemId)

        activity.tap(more, ::open)
        // Row 1 opens the calendar. "more" then becomes the selected tab.
        activity.tap(activity.rvDrawer.getChildAt(1)) { screen() is AcererosCalendarFragment && shut() }
        assertEquals(R.id.menu_more, activity.navigation.selectedItemId)
        val rows = activity.rvDrawer.views().filter { it.id == R.id.tvItem }.map { (it as TextView).currentTextColor }
        // Among the five drawer rows, only the second, the calendar just opened, is drawn in
        // colorPrimary.
        assertEquals(listOf(false, true, false, false, false), rows.map { it == activity.getColor(R.color.colorPrimary) })
    }
}
