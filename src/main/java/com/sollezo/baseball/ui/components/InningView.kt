package com.sollezo.baseball.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

// SKELETON: filled by the Results work
class InningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
