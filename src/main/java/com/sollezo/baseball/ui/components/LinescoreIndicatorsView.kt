/*
 * Declares an empty LinearLayout subclass. @JvmOverloads gives it both the code constructor and
 * the XML-inflation constructor.
 */
package com.sollezo.baseball.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LinescoreIndicatorsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
