/*
 * Shows the current half-inning as an arrow plus a number: ▲ for top, ▼ for bottom.
 */
package com.sollezo.baseball.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class InningView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * For example, setInning(7, false) shows "▼ 7".
     */
    fun setInning(inning: Int, isTop: Boolean) = setText("${if (isTop) "▲" else "▼"} $inning")
}
