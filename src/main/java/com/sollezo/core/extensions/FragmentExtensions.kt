/*
 * Replaces a fragment's arguments with the given Serializable pairs, null values included, and
 * returns the same fragment for chaining.
 */
package com.sollezo.core.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T : Fragment> T.withArguments(vararg arguments: Pair<String, Serializable?>): T = apply {
    this.arguments = Bundle().apply { arguments.forEach { (key, value) -> putSerializable(key, value) } }
}
