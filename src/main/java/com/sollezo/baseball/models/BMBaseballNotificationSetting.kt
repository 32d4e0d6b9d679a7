package com.sollezo.baseball.models

/**
 * A team whose news can be followed: its id, push topic, name and image (empty when none).
 */
data class BMBaseballNotificationSetting(val teamId: Int, val topic: String, val name: String, val image: String)
