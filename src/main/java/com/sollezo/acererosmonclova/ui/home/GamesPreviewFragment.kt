/*
 * Shows a strip of nearby calendar match days above a pager with one page per match, and keeps
 * both on one shared selected index. When the calendar matches LiveData emits, the fragment asks
 * for the nearest matches and preselects the first one dated today or later. It then fills the
 * pager, first fetching games by feed id when any match has one. Tapping a day updates the
 * highlight and smooth-scrolls the pager, while swiping the pager only moves the highlight. Day
 * rows read selectedIndex while binding, so every selection change re-notifies the affected rows.
 */
package com.sollezo.acererosmonclova.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sollezo.acererosmonclova.R
import com.sollezo.baseball.ui.linescore.LinescoreFragment
import com.sollezo.baseball.ui.linescore.LinescoreTeams
import com.sollezo.baseball.viewmodels.GamesViewModel
import com.sollezo.core.extensions.isSameDay
import com.sollezo.core.extensions.nonNullObserve
import com.sollezo.teams.db.entity.CalendarMatch
import com.sollezo.teams.viewmodels.CalendarMatchesViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_games_preview.view.*
import kotlinx.android.synthetic.main.item_home_day_preview.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * home next matches fragment
 */
class GamesPreviewFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = GamesPreviewFragment()
    }

    private val calendarMatchesViewModel: CalendarMatchesViewModel by viewModel()
    private val gamesViewModel: GamesViewModel by viewModel()

    /**
     * The list is replaced as a whole, and notifyDataSetChanged rebinds every row so the highlight
     * follows the current selectedIndex.
     */
    private val daysAdapter = object : RecyclerView.Adapter<GameDayHolder>() {

        val items: MutableList<CalendarMatch> = mutableListOf()

        fun setItems(matches: List<CalendarMatch>) {
            items.clear()
            items.addAll(matches)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GameDayHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_day_preview, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: GameDayHolder, position: Int) {
            holder.bind(items[position])
        }
    }
    /**
     * Position shared by the day strip and the pager. It is set in onViewCreated before the pager
     * is filled and read by GameDayHolder.bind to choose the highlight.
     */
    private var selectedIndex = 0
    /**
     * Lazy because childFragmentManager throws until the fragment is attached, so the adapter
     * cannot be built during construction.
     */
    private val gamesAdapter by lazy {
        // With this behavior only the visible page is resumed, and the other pages are held at
        // STARTED.
        object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            val items: MutableList<CalendarPagerItem> = mutableListOf()

            fun setItems(games: List<CalendarPagerItem>) {
                items.clear()
                items.addAll(games)
                notifyDataSetChanged()
            }

            /**
             * A match with no game gets a Sollezo calendar page. A game with no linescore, or an
             * abstractGameCode of "S" or "P", gets an MLB calendar page, and any other game gets a
             * linescore page.
             */
            override fun getItem(position: Int): Fragment {
                val item = items[position]
                return if (item.game != null) {
                    if (item.game.linescore == null || item.game.status?.abstractGameCode == "S" || item.game.status?.abstractGameCode == "P") {
                        HomeCalendarMatchFragment.newInstance(HomeCalendarMatch.MLB(item.game))
                    } else {
                        LinescoreFragment.newInstance(LinescoreTeams.ScheduleGame(item.game.teams), item.game.linescore, true)
                    }
                } else {
                    HomeCalendarMatchFragment.newInstance(HomeCalendarMatch.Sollezo(item.calendarMatch))
                }
            }

            override fun getCount() = items.size
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_games_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().rvMatchDays.adapter = daysAdapter
        requireView().vpGameContent.adapter = gamesAdapter
        requireView().vpGameContent.addOnPageChangeListener(pageChangeCallback)
        calendarMatchesViewModel.matches.nonNullObserve(viewLifecycleOwner) {
            // Runs on every emission of matches, so each reload rebuilds both the strip and the
            // pager.
            calendarMatchesViewModel.getNearestCalendarMatches(5) { matches ->
                daysAdapter.setItems(matches)
                // Dates are in seconds and are multiplied by 1000 for Date, and a null date never
                // matches. For example, dates of yesterday, today and tomorrow give 1. If every
                // date is in the past, the search returns -1 and the last index is used instead.
                selectedIndex = matches.indexOfFirst { match -> match.date?.let { Date(it * 1000) }?.run { isSameDay(Date()) || this.after(Date()) } ?: false }.run { if (this == -1) matches.size - 1 else this }
                // Games are fetched only when at least one match has a feedId. Otherwise the pager
                // is filled directly with pages that have no game.
                if (matches.any { it.feedId != null }) {
                    val gameIds = matches.mapNotNull { it.feedId }
                    gamesViewModel.getGames(gameIds.map { it.toString() }) { response ->
                        response.response?.let {
                            val items = matches.map { match ->
                                val matchGame = it.firstOrNull { game -> game.gamePk == match.feedId }
                                CalendarPagerItem(match, matchGame)
                            }
                            setupPagerContent(items)
                        }
                    }
                } else {
                    val items = matches.map { match ->
                        CalendarPagerItem(match)
                    }
                    setupPagerContent(items)
                }
            }
        }
        // Called after the observer is registered, so the loaded matches reach it.
        calendarMatchesViewModel.getTeamCalendarMatches()
    }

    /**
     * Selection is applied after the items are set, so setCurrentItem has the target page to move
     * to. It jumps there without animation.
     */
    private fun setupPagerContent(items: List<CalendarPagerItem>) {
        gamesAdapter.setItems(items)
        gamesAdapter.notifyDataSetChanged()
        setSelected(selectedIndex, updatePager = true)
    }

    inner class GameDayHolder(v: View) : RecyclerView.ViewHolder(v) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the tap selects the row's current
                // position and smooth-scrolls the pager to it.
                setSelected(adapterPosition, true, true)
            }
        }

        fun bind(match: CalendarMatch) {
            // A null date is formatted as time zero.
            val date = Date((match.date ?: 0L) * 1000)
            itemView.tvDayOfWeek.text = SimpleDateFormat("EEE", Locale.getDefault()).format(date) ?: ""
            itemView.tvDayOfMonth.text = SimpleDateFormat("dd", Locale.getDefault()).format(date) ?: ""
            // For a match where isLocal is above zero the away team is shown, and otherwise the
            // home team is shown prefixed with "@".
            itemView.tvMatch.text = if (match.isLocal > 0) {
                match.awayTeamShortName?.toUpperCase()
            } else {
                String.format("@%s", match.homeTeamShortName?.toUpperCase())
            }
            itemView.tvMatchInfo.text = SimpleDateFormat("HH:mm 'Hrs'", Locale.getDefault()).format(date) ?: ""

            // Colors and font depend on selectedIndex at bind time, which is why setSelected must
            // notify the rows.
            val isSelected = selectedIndex == adapterPosition
            val color = ContextCompat.getColor(itemView.context, if (isSelected) android.R.color.white else R.color.game_day_preview_background)
            val colorText = ContextCompat.getColor(itemView.context, if (isSelected) R.color.colorPrimaryDark else R.color.divider)
            val typeface = ResourcesCompat.getFont(itemView.context, if (isSelected) R.font.kohinoor_bangla_bold else R.font.kohinoor_bangla_regular)
            itemView.tvDayOfWeek.setTextColor(colorText)
            itemView.tvDayOfMonth.setTextColor(colorText)
            itemView.tvMatch.setTextColor(colorText)
            itemView.tvMatch.typeface = typeface
            itemView.tvMatchInfo.setTextColor(colorText)
            itemView.guideView.setBackgroundColor(color)
            // The divider is hidden on the last row only.
            itemView.divider.visibility = if (adapterPosition == daysAdapter.items.lastIndex) View.GONE else View.VISIBLE
        }
    }

    /**
     * Both the previous and the new row are notified, so the old row loses its highlight. If the
     * index is unchanged, the same row is simply notified twice.
     */
    private fun setSelected(position: Int, updatePager: Boolean = false, smoothScroll: Boolean = false) {
        val preindex = selectedIndex
        selectedIndex = position
        daysAdapter.notifyItemChanged(preindex)
        daysAdapter.notifyItemChanged(position)
        if (updatePager) {
            requireView().vpGameContent.setCurrentItem(position, smoothScroll)
        }
    }

    private val pageChangeCallback = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // The pager is already on this page, so only the day strip is updated and updatePager
        // stays false.
        override fun onPageSelected(position: Int) {
            setSelected(position)
        }
    }
}
