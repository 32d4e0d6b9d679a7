package com.sollezo.acererosmonclova

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.acererosmonclova.ui.calendar.AcererosCalendarFragment
import com.sollezo.acererosmonclova.ui.home.HomeFragment
import com.sollezo.acererosmonclova.ui.main.MainActivity
import com.sollezo.acererosmonclova.ui.results.AcererosResultsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun navigatesBetweenScreensAndTheDrawer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // The drawer slides while the screen is drawn, frame by frame.
        fun settle() = repeat(40) {
            activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)
        settle()

        assertEquals(R.id.menu_home, navigation.selectedItemId)
        assertTrue(screen() is HomeFragment)

        navigation.findViewById<android.view.View>(R.id.menu_results).performClick()
        settle()
        assertTrue(screen() is AcererosResultsFragment)

        navigation.findViewById<android.view.View>(R.id.menu_more).performClick()
        settle()
        assertTrue(drawer.isDrawerOpen(Gravity.END))
        assertEquals(R.id.menu_results, navigation.selectedItemId)
        navigation.findViewById<android.view.View>(R.id.menu_more).performClick()
        settle()
        assertFalse(drawer.isDrawerOpen(Gravity.END))

        val rows = activity.findViewById<RecyclerView>(R.id.rvDrawer)
        navigation.findViewById<android.view.View>(R.id.menu_more).performClick()
        settle()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertTrue(screen() is AcererosCalendarFragment)
        assertEquals(R.id.menu_more, navigation.selectedItemId)
        assertFalse(drawer.isDrawerOpen(Gravity.END))
        val primary = ContextCompat.getColor(activity, R.color.colorPrimary)
        val colours = (0 until rows.adapter!!.itemCount).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvItem).currentTextColor
        }
        assertEquals(listOf(false, true, false, false, false), colours.map { it == primary })
    }
}
