/*
 * Helpers shared by the UI tests. launch builds MainActivity, waitFor runs the main looper until a
 * condition holds, and tap clicks a view and then waits. views and texts flatten the view tree for
 * assertions.
 */
package com.sollezo.acererosmonclova

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sollezo.acererosmonclova.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** MainActivity, started as the launcher does. */
fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/**
 * Runs the main looper, drawing [activity] (the drawer slides only while drawn), until [done];
 * the stub server's answers arrive meanwhile.
 */
fun waitFor(activity: Activity? = null, done: () -> Boolean) {
    // The bitmap is only a target for drawing, and its pixels are never read.
    val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
    // Runs at most 150 passes. Each pass idles 20 ms of looper time and then sleeps 10 ms of real
    // time. After the last pass the assertion fails if done is still false.
    repeat(150) {
        activity?.window?.decorView?.draw(frame)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done()) return
        // The real sleep gives the stub server's threads time to post their answers.
        Thread.sleep(10)
    }
    assertTrue(done())
}

/**
 * With the default condition, tap returns after the first looper pass.
 */
fun Activity.tap(view: View, done: () -> Boolean = { true }) {
    view.performClick()
    waitFor(this, done)
}

/** This view and every view under it. */
fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.run { (0 until childCount).flatMap { getChildAt(it).views() } } ?: listOf())

/**
 * Only views inside the main container are read, in the order views returns them.
 */
fun Activity.texts() = findViewById<View>(R.id.mainContainer).views().mapNotNull { (it as? TextView)?.text?.toString() }
