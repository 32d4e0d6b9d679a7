/*
 * Pages through days of games in a ViewPager. Each page is a fragment made by the subclass's
 * dayGamesFactory, and a title strip runs along the top.
 */
package com.sollezo.baseball.ui.results

import android.os.Bundle
import android.view.*
import androidx.fragment.app.*
import androidx.viewpager.widget.*
import com.sollezo.acererosmonclova.R

abstract class BMBaseballLeagueGamesFragment : Fragment() {
    abstract val dayGamesFactory: (PagePosition) -> BMBaseballDayGamesFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ViewPager(inflater.context).apply {
        // ViewPager needs a view id to attach and restore its child fragments.
        id = R.id.vpDays
        addView(PagerTitleStrip(context), ViewPager.LayoutParams().apply { height = -2; gravity = Gravity.TOP })
        adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Pages 0 to 60 map to days -30 to +30 relative to today, so page 30 is today.
            override fun getItem(position: Int) = dayGamesFactory(PagePosition(position - 30))
            override fun getCount() = 61
            // Titles show the weekday, the day number and the month in the device's locale. %<t
            // reuses the single date argument.
            override fun getPageTitle(position: Int) = "%tA %<te %<tB".format(PagePosition(position - 30).date)
        }
        // The pager opens on today.
        currentItem = 30
    }
}
