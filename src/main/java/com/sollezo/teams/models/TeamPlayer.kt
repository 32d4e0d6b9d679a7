/*
 * A roster player; the adapter groups players under their position.
 */
package com.sollezo.teams.models

import java.io.Serializable

data class TeamPlayer(val id: Long, val name: String, val number: String?, val position: String, val photo: String?) : Serializable
