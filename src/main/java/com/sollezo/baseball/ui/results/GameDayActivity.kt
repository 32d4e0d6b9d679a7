/*
 * Opens one game's full linescore, taking the Serializable game from its intent.
 */
package com.sollezo.baseball.ui.results

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sollezo.baseball.mlb.models.MLBGame
import com.sollezo.baseball.ui.linescore.*

class GameDayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val game = intent.getSerializableExtra("GAME") as MLBGame
        // The fragment is added only on first creation, because after a recreation the fragment
        // manager restores it by itself. The game must have a linescore, or !! throws.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LinescoreFragment.newInstance(LinescoreTeams.ScheduleGame(game.teams), game.linescore!!, false))
            .commit()
    }
}
