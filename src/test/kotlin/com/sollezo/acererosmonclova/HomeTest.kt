package com.sollezo.acererosmonclova

import android.content.Intent
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sollezo.acererosmonclova.ui.home.HomeCalendarMatchFragment
import com.sollezo.acererosmonclova.ui.main.MainActivity
import com.sollezo.baseball.ui.linescore.LinescoreFragment
import com.sollezo.teams.db.entity.CalendarMatch
import com.sollezo.teams.models.MediaItem
import com.sollezo.teams.ui.media.MediaDetailsActivity
import com.sollezo.teams.viewmodels.CalendarMatchesViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_home_day_preview.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun previewsTheNearestMatches() {
        val days = activity.findViewById<RecyclerView>(R.id.rvMatchDays)
        val pager = activity.findViewById<ViewPager>(R.id.vpGameContent)
        fun page() = (pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, pager.currentItem)
        waitFor { pager.adapter!!.count == 5 && days.findViewHolderForAdapterPosition(4) != null }
        assertEquals(5, days.adapter!!.itemCount)
        // Today's game, a final, is selected; the last day's is scheduled.
        assertEquals(SimpleDateFormat("dd").format(Date()), days.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.tvDayOfMonth.text)
        assertTrue(page() is LinescoreFragment)
        days.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(4, pager.currentItem)
        assertTrue(page() is HomeCalendarMatchFragment)
    }

    @Test
    fun nearestMatchesAreTheClosestToNowInDateOrder() {
        val matches = listOf(9L, -5, 1, 0, -1, 2).map { CalendarMatch(it, it * 86400, null, 1, "MVA", "MTY") }
        assertEquals(listOf(-1L, 0, 1), CalendarMatchesViewModel.nearest(matches, 3, 0).map { it.id })
    }

    @Test
    fun opensAMediaItem() {
        val media = activity.findViewById<RecyclerView>(R.id.rvMedia)
        waitFor { media.findViewHolderForAdapterPosition(0) != null }
        assertTrue(media.adapter!!.itemCount >= 5)
        media.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MediaDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(1L, (started.getSerializableExtra("MEDIA_ITEM") as MediaItem).id)
    }

    @Test
    fun cardsOpenScreensAndTheConfigIsCached() {
        val settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0)
        settings.edit().putString("config", """{"images":{"store":"http://127.0.0.1:18560/images/store.png"}}""").commit()
        activity.findViewById<android.view.View>(R.id.storeCard).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        waitFor { settings.getString("config", "")!!.contains("roster") }
        activity.findViewById<android.view.View>(R.id.ticketsCard).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.menu_tickets, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
    }
}
