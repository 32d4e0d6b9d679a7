package com.sollezo.acererosmonclova

import android.view.*
import androidx.recyclerview.widget.RecyclerView
import com.sollezo.acererosmonclova.ui.main.MainActivity
import com.sollezo.baseball.ui.results.*
import com.sollezo.teams.db.entity.CalendarMatch
import com.sollezo.teams.models.BMTeamCalendarItem.*
import com.sollezo.teams.ui.calendar.*
import java.time.Duration
import java.util.*
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.item_calendar_day.view.*
import kotlinx.android.synthetic.main.item_calendar_month.view.*
import kotlinx.android.synthetic.main.item_game_preview.view.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarResultsTest {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun tap(view: View) {
        view.performClick()
        repeat(40) {
            Thread.sleep(5)
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
        }
    }

    /** The list's cell at [position], once the list has items. */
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
        assertEquals(listOf(null, match), items.takeLast(2).map { (it as Day).match })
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
        assertEquals(View.VISIBLE, list.cell(first).selectedView.visibility)
        tap(list.cell(adapter.items.indexOfFirst { it is Day && it.date != null && it.match == null }))
        assertEquals(first, adapter.selectedCalendarItem)
    }

    @Test
    fun resultsShowTodaysGames() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        tap(activity.findViewById(R.id.menu_results))
        val list = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.childFragmentManager.fragments.first { it.isResumed }.view as RecyclerView
        var card = list.cell(0)
        assertEquals("3   -   5 Final", "${card.tvGameScore.text} ${card.tvStatus.text}")
        assertEquals(activity.getColor(R.color.colorAccent), card.gameContainer.strokeColor)
        card = list.cell(1)
        assertEquals("B: 2, S: 1, O: 0", card.tvLinescoreInfo.text.toString())
        assertEquals(View.VISIBLE, card.inningView.visibility)
        card = list.cell(2)
        assertEquals("vs 19:05 Hrs", "${card.tvGameScore.text} ${card.tvStatus.text}")
        tap(card)
        assertNull(shadowOf(activity).nextStartedActivity)
        tap(list.cell(0))
        assertEquals(GameDayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Any other status code hides the status and the records.
        val holder = list.findViewHolderForAdapterPosition(0) as BaseBMBaseballHolder
        holder.bind((list.adapter as BaseBMBaseballGameAdapter).games[0].run { copy(status = status.copy(statusCode = "C")) })
        assertEquals(listOf(View.GONE, ""), listOf(holder.tvStatus.visibility, holder.tvAwayInfo.text))
    }
}
