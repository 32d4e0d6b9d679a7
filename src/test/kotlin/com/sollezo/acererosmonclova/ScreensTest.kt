package com.sollezo.acererosmonclova

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.card.MaterialCardView
import com.sollezo.acererosmonclova.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class ScreensTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun views(v: View = activity.findViewById(R.id.mainContainer)): List<View> =
        listOf(v) + ((v as? ViewGroup)?.run { (0 until childCount).flatMap { views(getChildAt(it)) } } ?: listOf())

    private fun texts() = views().mapNotNull { (it as? TextView)?.text?.toString() }
    private fun switches() = views().filterIsInstance<Switch>()

    private fun row(i: Int) = activity.findViewById<RecyclerView>(R.id.rvDrawer).getChildAt(i)

    private fun tap(view: View?, shown: () -> Boolean) {
        view?.performClick()
        repeat(99) {
            if (!shown()) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
        }
    }

    /** Home's games preview must have its answer before Home is left. */
    @Before
    fun home() = tap(null) { views().any { it is ViewPager && it.adapter!!.count > 0 } }

    @Test
    fun standings() {
        tap(activity.findViewById(R.id.menu_standings)) { "Puntos" in texts() }
        assertEquals(
            listOf("Zona Norte", "Acereros de Monclova", "7", "1", ".875", "-", "10.5", "Puntos", "Diablos Rojos de México", "7.0", "5.0", "12.0"),
            texts().take(7) + texts().dropWhile { it != "Puntos" }.take(5)
        )
        assertEquals(listOf(activity.getColor(R.color.colorAccent)) + List(17) { 0 }, views().filterIsInstance<MaterialCardView>().map { it.strokeColor })
    }

    @Test
    fun roster() {
        tap(activity.findViewById(R.id.rosterCard)) { "Outfielder" in texts() }
        assertEquals(listOf("Pitcher", "Luis Herrera", "23", "Mario Castro", "41", "Catcher"), texts().take(6))
        (views().first { it is TextView && it.text == "Diego Ramos" }.parent as View).performClick()
        assertEquals("#8 · Catcher", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
    }

    @Test
    fun notifications() {
        tap(row(2)) { switches().any() }
        assertEquals(18, switches().size)
        switches()[1].performClick()
        switches()[4].performClick()
        tap(row(3)) { switches().isEmpty() }
        tap(row(2)) { switches().any() }
        assertEquals(listOf(1, 4), switches().indices.filter { switches()[it].isChecked })
    }

    @Test
    fun ordersAndAccount() {
        tap(row(3)) { texts().any { "Toros" in it } }
        assertEquals(listOf("Algodoneros", "Toros"), Regex("Algodoneros|Toros").findAll(texts()[0]).map { it.value }.toList())
        tap(row(4)) { texts().any { "4242" in it } }
        assertEquals(listOf("Juan Pérez\njuan@example.com", "visa •••• 4242"), texts().map { it.substringBefore("\nSaldo") })
    }
}
