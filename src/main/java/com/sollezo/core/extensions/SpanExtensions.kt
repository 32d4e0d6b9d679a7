/*
 * Adds colour and font spans over every match of a substring in a SpannableString, returning the
 * same string.
 */
package com.sollezo.core.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan

/**
 * Styles every occurrence of [text] with the given colour and font.
 */
fun SpannableString.span(text: String, color: Int? = null, font: Typeface? = null): SpannableString {
    var start = indexOf(text)
    while (start >= 0) {
        val end = start + text.length
        color?.let { setSpan(ForegroundColorSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        font?.let { setSpan(FontSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // The search resumes at the match's end, so matches never overlap: "aa" in "aaaa" styles
        // 0–2 and 2–4. When both color and font are null, no span is added.
        start = indexOf(text, end)
    }
    return this
}

/**
 * Sets the typeface for both drawing and measuring, so the text is laid out at the width the font
 * actually draws.
 */
private class FontSpan(private val font: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) { paint.typeface = font }
    override fun updateMeasureState(paint: TextPaint) { paint.typeface = font }
}
