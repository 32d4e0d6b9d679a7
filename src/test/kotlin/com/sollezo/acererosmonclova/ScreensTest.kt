/*
 * Robolectric tests of the standings, roster, notification settings, orders and account screens.
 * Each one is opened from a card, a bottom tab or a drawer row, and checked through the texts or
 * switches it shows.
 */
package com.sollezo.acererosmonclova

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class ScreensTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly launched activity.
     */
    private val activity = launch()

    private fun views() = activity.mainContainer.views()
    private fun switches() = views().filterIsInstance<Switch>()
    private fun row(i: Int) = activity.rvDrawer.getChildAt(i)

    @Test
    fun standings() {
        activity.tap(activity.findViewById(R.id.menu_standings)) { "Puntos" in activity.texts() }
        val texts = activity.texts()
        assertEquals(
            listOf("Zona Norte", "Acereros de Monclova", "7", "1", ".875", "-", "10.5", "Puntos", "Diablos Rojos de México", "7.0", "5.0", "12.0"),
            texts.take(7) + texts.dropWhile { it != "Puntos" }.take(5)
        )
        // There are 18 cards. Only the first is stroked in the accent colour, and all the others
        // have stroke colour 0.
        assertEquals(listOf(activity.getColor(R.color.colorAccent)) + List(17) { 0 }, views().filterIsInstance<MaterialCardView>().map { it.strokeColor })
    }

    @Test
    fun roster() {
        activity.tap(activity.findViewById(R.id.rosterCard)) { "Outfielder" in activity.texts() }
        assertEquals(listOf("Pitcher", "Luis Herrera", "23", "Mario Castro", "41", "Catcher"), activity.texts().take(6))
        // The click goes to the parent of the name, which is the row. The dialog then shows the
        // player's number and position.
        activity.tap(views().first { it is TextView && it.text == "Diego Ramos" }.parent as View)
        assertEquals("#8 · Catcher", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
    }

    @Test
    fun notifications() {
        // Drawer row 2 shows 18 switches.
        activity.tap(row(2)) { switches().any() }
        assertEquals(18, switches().size)
        switches()[1].performClick()
        switches()[4].performClick()
        // Leaving through row 3 and coming back must show switches 1 and 4 still checked, so the
        // toggles are kept.
        activity.tap(row(3)) { switches().isEmpty() }
        activity.tap(row(2)) { switches().any() }
        assertEquals(listOf(1, 4), switches().indices.filter { switches()[it].isChecked })
    }

    @Test
    fun ordersAndAccount() {
        activity.tap(row(3)) { activity.texts().any { "Toros" in it } }
        // The first text lists these two names, in this order.
        assertEquals(listOf("Algodoneros", "Toros"), Regex("Algodoneros|Toros").findAll(activity.texts()[0]).map { it.value }.toList())
        activity.tap(row(4)) { activity.texts().any { "4242" in it } }
        // Everything from "\nSaldo" onwards is cut, so the check does not depend on the balance.
        // Texts without that marker stay whole.
        assertEquals(listOf("Juan Pérez\njuan@example.com", "visa •••• 4242"), activity.texts().map { it.substringBefore("\nSaldo") })
    }
}
