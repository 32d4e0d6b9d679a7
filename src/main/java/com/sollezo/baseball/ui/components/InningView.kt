package com.sollezo.baseball.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class InningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setInning(inning: Int, isTop: Boolean) {
        text = "${if (isTop) "▲" else "▼"} $inning"
    }
}
