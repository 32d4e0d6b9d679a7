/*
 * Robolectric tests of the home screen. They cover the day strip and match pager, the choice of
 * nearest matches, opening a media item, and the store and tickets cards along with reloading of
 * the stored config. Each test waits on the looper for the stub server's data before it reads any
 * views.
 */
package com.sollezo.acererosmonclova

import android.content.Intent
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sollezo.acererosmonclova.ui.home.HomeCalendarMatchFragment
import com.sollezo.baseball.ui.linescore.LinescoreFragment
import com.sollezo.teams.db.entity.CalendarMatch
import com.sollezo.teams.models.MediaItem
import com.sollezo.teams.ui.media.MediaDetailsActivity
import com.sollezo.teams.viewmodels.CalendarMatchesViewModel
import java.util.Date
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_games_preview.*
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.item_home_day_preview.view.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val activity by lazy { launch() }

    @Test
    fun previewsTheNearestMatches() {
        val pager = activity.vpGameContent
        fun day(i: Int) = activity.rvMatchDays.getChildAt(i)
        // For a FragmentStatePagerAdapter, instantiateItem returns the fragment already created
        // for that position, so this reads the page currently on screen.
        fun page() = (pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, pager.currentItem)
        waitFor { pager.adapter!!.count == 5 && day(4) != null }
        // "%td" gives today's two-digit day of the month, which the day under the current page
        // must show.
        assertEquals("%td".format(Date()), day(pager.currentItem).tvDayOfMonth.text)
        assertTrue(page() is LinescoreFragment)
        // Tapping the fifth day must move the pager to page 4, and that page shows a calendar
        // match instead of a linescore.
        activity.tap(day(4)) { pager.currentItem == 4 }
        assertTrue(page() is HomeCalendarMatchFragment)
    }

    @Test
    fun nearestMatches() {
        // Each id is a day offset, and its start time is id × 86400 seconds from the epoch. The
        // closest three to time 0 are 0, 1 and -1, returned in time order. The matches at 2, -5
        // and 9 are left out.
        val matches = listOf(9L, -5, 1, 0, -1, 2).map { CalendarMatch(it, it * 86400, null, 1, "", "") }
        assertEquals(listOf(-1L, 0, 1), CalendarMatchesViewModel.nearest(matches, 3, 0).map { it.id })
    }

    @Test
    fun opensAMediaItem() {
        // The first media row must open the details screen with item id 1 attached as MEDIA_ITEM.
        waitFor { activity.rvMedia.childCount > 0 }
        activity.rvMedia.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MediaDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(1L, (started.getSerializableExtra("MEDIA_ITEM") as MediaItem).id)
    }

    @Test
    fun cardsAndConfig() {
        // 0 is MODE_PRIVATE.
        val settings = activity.getSharedPreferences("settings", 0)
        activity.storeCard.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // The fetched config is stored under "config", and the wait ends once it mentions roster.
        waitFor { settings.getString("config", "")!!.contains("roster") }
        activity.ticketsCard.performClick()
        assertEquals(R.id.menu_tickets, activity.navigation.selectedItemId)
        // Both an empty JSON object and non-JSON text are stored, and a relaunch must replace
        // either one with a config that contains roster. commit writes synchronously, so the
        // launch reads the new value.
        for (config in listOf("{}", "<html>")) {
            settings.edit().putString("config", config).commit()
            launch()
            waitFor { settings.getString("config", "")!!.contains("roster") }
        }
    }
}
