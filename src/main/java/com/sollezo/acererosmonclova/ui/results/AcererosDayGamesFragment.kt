/*
 * Shows one day's games as cards. It does this by giving the base day-games fragment an adapter
 * factory whose holders read MLBGame data. The factory receives a click callback, and each
 * GameHolder calls it only for games whose abstract game code is "L" or "F". bind lets the base
 * holder fill its views first, then restyles the card: an accent stroke for games involving team
 * 560, a formatted score, linescore text, and a branch on the status code that may replace the
 * status line and the score. The companion builds the fragment with its page position stored under
 * "PAGE_POSITION".
 */
package com.sollezo.acererosmonclova.ui.results

import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sollezo.acererosmonclova.R
import com.sollezo.baseball.extensions.formatStatsApiDate
import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.baseball.ui.components.InningView
import com.sollezo.baseball.ui.components.LinescoreIndicatorsView
import com.sollezo.baseball.ui.results.BMBaseballDayGamesFragment
import com.sollezo.baseball.ui.results.BaseBMBaseballGameAdapter
import com.sollezo.baseball.ui.results.BaseBMBaseballHolder
import com.sollezo.baseball.ui.results.PagePosition
import com.sollezo.core.extensions.span
import com.sollezo.core.extensions.withArguments
import com.google.android.material.card.MaterialCardView

class AcererosDayGamesFragment : BMBaseballDayGamesFragment() {

    override val opensGameDay: Boolean = true

    /**
     * Turns the click callback handed in by the base fragment into an anonymous adapter, and every
     * holder it creates closes over onGameClick.
     */
    override val gameAdapterFactory: ((MLBGame) -> Unit) -> BaseBMBaseballGameAdapter = { onGameClick ->
        object : BaseBMBaseballGameAdapter() {
            // Passing false for attachToRoot inflates the row without adding it to parent, leaving
            // attachment to the list.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBMBaseballHolder =
                GameHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_preview, parent, false))

            inner class GameHolder(v: View) : BaseBMBaseballHolder(v) {
                // These four are declared null rather than looked up; the score is written into
                // tvGameScore in bind instead.
                override val linescoreIndicators: LinescoreIndicatorsView? = null
                override val liveLayout: ConstraintLayout? = null
                override val tvAwayScore: TextView? = null
                override val tvHomeScore: TextView? = null
                override val inningView: InningView = itemView.findViewById(R.id.inningView)
                override val ivAway: ImageView = itemView.findViewById(R.id.ivAway)
                override val ivHome: ImageView = itemView.findViewById(R.id.ivHome)
                override val tvAwayInfo: TextView = itemView.findViewById(R.id.tvAwayInfo)
                override val tvAwayTeam: TextView = itemView.findViewById(R.id.tvAwayTeam)
                override val tvHomeInfo: TextView = itemView.findViewById(R.id.tvHomeInfo)
                override val tvHomeTeam: TextView = itemView.findViewById(R.id.tvHomeTeam)
                override val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
                override val tvTickets: TextView = itemView.findViewById(R.id.tvTickets)
                override val tvVenue: TextView = itemView.findViewById(R.id.tvVenue)

                init {
                    // adapterPosition may be out of range, for example -1 while a row is being
                    // removed, so getOrNull turns that case into a plain return instead of an
                    // index exception.
                    itemView.setOnClickListener {
                        val game = games.getOrNull(adapterPosition) ?: return@setOnClickListener
                        // Only games with abstract code "L" or "F" are forwarded, so a tap on any
                        // other game does nothing.
                        if (game.status.abstractGameCode == "L" || game.status.abstractGameCode == "F") {
                            onGameClick(game)
                        }
                    }
                }

                override fun bind(game: MLBGame) {
                    // The base holder fills its views first, and everything below overrides that
                    // result, so this call has to stay at the top.
                    super.bind(game)

                    // 560: team id of the club whose games are highlighted
                    val isAceros = game.teams.away.team.id == 560
                        || game.teams.home.team.id == 560

                    // The colour is set on every bind, including the transparent case, so a
                    // recycled card that last showed a game with team 560 loses its stroke.
                    itemView.findViewById<MaterialCardView>(R.id.gameContainer)
                        .setStrokeColor(
                            ContextCompat.getColor(
                                itemView.context,
                                if (isAceros) {
                                    R.color.colorAccent
                                } else {
                                    android.R.color.transparent
                                }
                            )
                        )

                    if (isAceros) {
                        itemView.findViewById<MaterialCardView>(R.id.gameContainer)
                            .setStrokeColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorAccent
                                )
                            )
                    }

                    // Example: away 3 and home 5 give "3   -   5". Text, bold font and 20sp are
                    // set again on each bind because the scheduled branch below swaps them for the
                    // vs label at 25sp.
                    itemView.findViewById<TextView>(R.id.tvGameScore)
                        .text = "%d   -   %d".format(game.teams.away.score, game.teams.home.score)
                    itemView.findViewById<TextView>(R.id.tvGameScore)
                        .typeface = ResourcesCompat.getFont(itemView.context, R.font.kohinoor_bangla_bold)
                    itemView.findViewById<TextView>(R.id.tvGameScore)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

                    // When a linescore exists, the status line shows the inning and its half.
                    // Example: currentInning 7 with isTopInning true gives "7 " followed by the
                    // top string. Some status branches below overwrite this text.
                    val linescore = game.linescore
                        if (linescore != null) {
                            itemView.findViewById<TextView>(R.id.tvStatus).text =
                                "%s %s".format(
                                    linescore.currentInning.toString(),
                                    itemView.context.getString(
                                        if (linescore.isTopInning) R.string.top else R.string.bottom
                                    )
                                )
                            itemView.findViewById<TextView>(R.id.tvStatus)
                                .typeface = ResourcesCompat.getFont(
                                itemView.context,
                                R.font.kohinoor_bangla_regular
                            )
                            val font = ResourcesCompat.getFont(itemView.context, R.font.kohinoor_bangla_bold)
                            val color = ContextCompat.getColor(itemView.context, R.color.bm_primaryText)
                            // Example: balls 2, strikes 1 and outs 0 give "B: 2, S: 1, O: 0". Each
                            // label is passed to span with the primary-text colour and bold font,
                            // so the labels and the numbers can look different.
                            itemView.findViewById<TextView>(R.id.tvLinescoreInfo).text =
                                SpannableString("B: %d, S: %d, O: %d".format(
                                    linescore.balls,
                                    linescore.strikes,
                                    linescore.outs
                                )).span("B:", color = color, font = font)
                                    .span("S:", color = color, font = font)
                                    .span("O:", color = color, font = font)
                        }
                    // These defaults are reset on each bind so that a recycled holder does not
                    // keep visibility set by another game's branch: the inning view and tickets
                    // are hidden, and the count line is shown.
                    itemView.findViewById<InningView>(R.id.inningView).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvTickets).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvLinescoreInfo).visibility = View.VISIBLE
                    // Only the listed codes change the defaults above; any other code falls to
                    // else.
                    when(game.status.statusCode){
                        "DG", "DI", "DR", "FR", "O", "F" -> {
                            itemView.findViewById<TextView>(R.id.tvTickets).visibility = View.GONE
                            // For these codes the detailed state replaces the inning text set
                            // above and is shown in bold.
                            itemView.findViewById<TextView>(R.id.tvStatus).text = game.status.detailedState
                            itemView.findViewById<TextView>(R.id.tvStatus)
                                .typeface = ResourcesCompat.getFont(
                                itemView.context,
                                R.font.kohinoor_bangla_bold
                            )
                        }
                        "I" -> {
                            itemView.findViewById<TextView>(R.id.tvTickets).visibility = View.GONE
                            // This is the only branch that shows the inning view, and it keeps the
                            // inning text from the linescore block.
                            itemView.findViewById<InningView>(R.id.inningView).visibility = View.VISIBLE
                        }
                        "S", "PR", "PW", "P" -> {
                            // Upcoming games hide the count line and show the start time,
                            // formatted from gameDate with the pattern "HH:mm 'Hrs'".
                            itemView.findViewById<TextView>(R.id.tvLinescoreInfo).visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.tvStatus).text = game.gameDate.formatStatsApiDate("HH:mm 'Hrs'")
                            itemView.findViewById<TextView>(R.id.tvStatus)
                                .typeface = ResourcesCompat.getFont(
                                itemView.context,
                                R.font.kohinoor_bangla_bold
                            )

                            // The score is replaced by the vs string in regular weight at 25sp,
                            // undoing the score styling applied earlier in bind.
                            itemView.findViewById<TextView>(R.id.tvGameScore).text =
                                itemView.context.getString(R.string.vs)
                            itemView.findViewById<TextView>(R.id.tvGameScore)
                                .typeface = ResourcesCompat.getFont(itemView.context, R.font.kohinoor_bangla_regular)
                            itemView.findViewById<TextView>(R.id.tvGameScore)
                                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
                        }
                        else -> {
                            itemView.findViewById<TextView>(R.id.tvTickets).visibility = View.GONE
                            // For unlisted codes the status line is hidden and both info texts are
                            // cleared.
                            itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.tvAwayInfo).text = ""
                            itemView.findViewById<TextView>(R.id.tvHomeInfo).text = ""
                        }
                    }
                }
            }
        }
    }

    /**
     * newInstance places position in the fragment's arguments under the key "PAGE_POSITION", so
     * any code reading the page position has to use the same key.
     */
    companion object {
        /**
         * @param position Position of the page.
         * @return A new instance of fragment AcererosDayGamesFragment.
         */
        @JvmStatic
        fun newInstance(position: PagePosition) =
            AcererosDayGamesFragment().withArguments(
                "PAGE_POSITION" to position
            )
    }
}
