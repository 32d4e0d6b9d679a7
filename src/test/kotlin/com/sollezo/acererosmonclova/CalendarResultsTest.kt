/*
 * Robolectric tests of the calendar and results screens, which are reached by tapping through
 * MainActivity, plus one test of calendarItems that needs no UI. The cell helper scrolls a
 * RecyclerView until the holder for a position exists, and only then reads or taps its view. Rows
 * are identified by their adapter position, so each test waits for the data to arrive before it
 * indexes into a list.
 */
package com.sollezo.acererosmonclova

import android.view.*
import androidx.recyclerview.widget.*
import com.sollezo.baseball.ui.results.*
import com.sollezo.teams.db.entity.CalendarMatch
import com.sollezo.teams.models.BMTeamCalendarItem.*
import com.sollezo.teams.ui.calendar.*
import java.util.*
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.item_calendar_day.view.*
import kotlinx.android.synthetic.main.item_calendar_month.view.*
import kotlinx.android.synthetic.main.item_game_preview.view.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class CalendarResultsTest {
    // Lazy, so monthLayout never launches the activity because it does not use it.
    private val activity by lazy { launch() }

    // Waits three times in sequence: first for the data, then scrolls, then waits for layout to
    // create the holder. A scroll before the item exists, or a read before layout, would find no
    // holder.
    private fun RecyclerView.cell(position: Int): View {
        waitFor { adapter!!.itemCount > position }
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    // Both lists sit inside the main container's first child. Index 0 is read as the calendar and
    // index 1 as the results list.
    private fun list(child: Int) = (activity.mainContainer.getChildAt(0) as ViewGroup).getChildAt(child) as RecyclerView

    @Test
    fun monthLayout() {
        // October 2026 starts on a Thursday.
        val match = CalendarMatch(1, GregorianCalendar(2026, 9, 31, 12, 0).timeInMillis / 1000, null, 1, "MVA", "MTY")
        // Month 9 is October because GregorianCalendar months start at 0. Dividing by 1000 gives
        // the seconds that CalendarMatch takes.
        val items = calendarItems(listOf(match))
        // The list holds 8 leading items, then 4 empty Days, then the 31 days of October. Four
        // blanks before a Thursday means the weeks start on Sunday.
        assertEquals(8 + 4 + 31, items.size)
        assertEquals(List(4) { Day(null) }, items.subList(8, 12))
        // The match falls on the 31st, so it belongs to the last Day in the list.
        assertEquals(match, (items.last() as Day).match)
    }

    @Test
    fun calendar() {
        // Drawer row 1 opens the calendar screen.
        activity.tap(activity.rvDrawer.cell(1))
        val list = list(0)
        assertNotEquals("", list.cell(0).tvMonth.text)
        val adapter = list.adapter as BMTeamCalendarAdapter
        val first = adapter.items.indexOfFirst { it is Day && it.match != null }
        val day = list.cell(first)
        assertEquals("MTY", day.tvTeam.text)
        // Drawable instances differ, so the comparison uses their shared constantState.
        assertEquals(activity.getDrawable(R.drawable.bg_calendar_local_match)!!.constantState, day.backgroundView.background.constantState)
        activity.tap(day)
        assertTrue(list.cell(first).selectedView.isShown)
        // Tapping a day with no match must leave the selection on the matched day.
        activity.tap(list.cell(adapter.items.indexOfLast { it is Day && it.match == null }))
        assertEquals(first, adapter.selectedCalendarItem)
    }

    @Test
    fun results() {
        // UTC makes the start time render as the expected "19:05". The default time zone stays
        // changed in this JVM afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        activity.tap(activity.findViewById(R.id.menu_results))
        val list = list(1)
        // Each row joins the score, the status, the linescore info and whether the inning view is
        // shown.
        assertEquals(
            listOf("3   -   5 Final B: 0, S: 0, O: 0 false", "4   -   2 7 Alta B: 2, S: 1, O: 0 true", "vs 19:05 Hrs  false"),
            (0..2).map { list.cell(it).run { "${tvGameScore.text} ${tvStatus.text} ${tvLinescoreInfo.text} ${inningView.isShown}" } }
        )
        assertEquals(activity.getColor(R.color.colorAccent), list.cell(0).gameContainer.strokeColor)
        // The third game has no score yet, and tapping it starts no activity. Tapping the first
        // game opens GameDayActivity.
        activity.tap(list.cell(2))
        assertNull(Shadows.shadowOf(activity).nextStartedActivity)
        activity.tap(list.cell(0))
        assertEquals(GameDayActivity::class.java.name, Shadows.shadowOf(activity).nextStartedActivity.component!!.className)
        (list.findViewHolderForAdapterPosition(0) as BaseBMBaseballHolder).run {
            // Rebinding the same holder with statusCode "C" must hide the status and leave the
            // away info empty.
            bind((list.adapter as BaseBMBaseballGameAdapter).games[0].run { copy(status = status.copy(statusCode = "C")) })
            assertEquals("false ", "${tvStatus.isShown} ${tvAwayInfo.text}")
        }
        (list.adapter as BaseBMBaseballGameAdapter).onCreateViewHolder(list, 0).itemView.performClick()
    }
}
