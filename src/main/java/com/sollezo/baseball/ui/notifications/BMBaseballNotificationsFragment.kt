/*
 * Builds a scrolling column of switches, one per entry in
 * BMBaseballLeagueNotificationSettings.LMB. Each switch reads and writes a Boolean keyed by that
 * entry's topic in the private "settings" preferences file.
 */
package com.sollezo.baseball.ui.notifications

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import com.sollezo.baseball.models.BMBaseballLeagueNotificationSettings
import com.sollezo.core.ui.base.SollezoFragment

/**
 * A switch for each team, kept in the app's preferences under its topic (push delivery isn't rebuilt).
 */
class BMBaseballNotificationsFragment : SollezoFragment() {
    override fun content(context: Context) = ScrollView(context).apply {
        val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        // A ScrollView holds a single direct child, so the switches go into this vertical
        // LinearLayout instead.
        val list = LinearLayout(context).also(::addView)
        list.orientation = LinearLayout.VERTICAL
        BMBaseballLeagueNotificationSettings.LMB.settings.forEach { setting ->
            list.addView(Switch(context).apply {
                text = setting.name
                // A topic that was never saved reads as off.
                isChecked = preferences.getBoolean(setting.topic, false)
                // Each toggle is saved as soon as it changes, and apply() writes it to disk in the
                // background.
                setOnCheckedChangeListener { _, checked -> preferences.edit().putBoolean(setting.topic, checked).apply() }
            })
        }
    }
}
