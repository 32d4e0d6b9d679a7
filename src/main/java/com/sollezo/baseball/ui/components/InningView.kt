package com.sollezo.baseball.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.*

class InningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tvInning = TextView(context).also { addView(it) }

    fun setInning(inning: Int, isTop: Boolean) {
        tvInning.text = "${if (isTop) "▲" else "▼"} $inning"
    }
}
