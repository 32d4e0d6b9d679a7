package com.sollezo.acererosmonclova

import android.view.*
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.acererosmonclova.ui.main.MainActivity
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarResultsTest {
    private val activity by lazy { Robolectric.setupActivity(MainActivity::class.java) }

    private fun tap(view: View) {
        view.performClick()
        repeat(40) {
            Thread.sleep(5)
            Robolectric.flushForegroundThreadScheduler()
        }
    }

    private fun RecyclerView.cell(position: Int): View {
        repeat(25) { if (adapter!!.itemCount == 0) tap(this) }
        scrollToPosition(position)
        tap(this)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun monthStartsUnderItsFirstWeekDay() {
        // October 2026 starts on a Thursday.
        val match = CalendarMatch(1, GregorianCalendar(2026, 9, 31, 12, 0).timeInMillis / 1000, null, 1, "MVA", "MTY")
        val items = calendarItems(listOf(match))
        assertEquals(listOf(Month::class) + List(7) { WeekDayHeader::class } + List(35) { Day::class }, items.map { it::class })
        assertEquals(List(4) { Day(null) }, items.subList(8, 12))
        assertEquals(match, (items.last() as Day).match)
    }

    @Test
    fun calendarMarksMatchDays() {
        tap(activity.rvDrawer.cell(1))
        val list = (activity.mainContainer.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        assertTrue(list.cell(0).tvMonth.text.isNotEmpty())
        val adapter = list.adapter as BMTeamCalendarAdapter
        val first = adapter.items.indexOfFirst { it is Day && it.match != null }
        // The season opens with a home exhibition against MTY.
        val day = list.cell(first)
        assertEquals("MTY", day.tvTeam.text)
        assertEquals(activity.getDrawable(R.drawable.bg_calendar_local_match)!!.constantState, day.backgroundView.background.constantState)
        tap(day)
        assertTrue(list.cell(first).selectedView.isShown)
        tap(list.cell(adapter.items.indexOfLast { it is Day && it.match == null }))
        assertEquals(first, adapter.selectedCalendarItem)
    }

    @Test
    fun resultsShowTodaysGames() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        tap(activity.findViewById(R.id.menu_results))
        val list = (activity.mainContainer.getChildAt(0) as ViewGroup).getChildAt(1) as RecyclerView
        // Final, live and scheduled: score, status, count and whether the inning shows.
        assertEquals(
            listOf("3   -   5 Final B: 0, S: 0, O: 0 false", "4   -   2 7 Alta B: 2, S: 1, O: 0 true", "vs 19:05 Hrs  false"),
            (0..2).map { list.cell(it).run { "${tvGameScore.text} ${tvStatus.text} ${tvLinescoreInfo.text} ${inningView.isShown}" } }
        )
        assertEquals(activity.getColor(R.color.colorAccent), list.cell(0).gameContainer.strokeColor)
        tap(list.cell(2))
        assertNull(shadowOf(activity).nextStartedActivity)
        tap(list.cell(0))
        assertEquals(GameDayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Any other status code hides the status and the records.
        val holder = list.findViewHolderForAdapterPosition(0) as BaseBMBaseballHolder
        holder.bind((list.adapter as BaseBMBaseballGameAdapter).games[0].run { copy(status = status.copy(statusCode = "C")) })
        assertEquals("false ", "${holder.tvStatus.isShown} ${holder.tvAwayInfo.text}")
    }
}
