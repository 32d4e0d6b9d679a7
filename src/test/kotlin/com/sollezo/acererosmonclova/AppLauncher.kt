/*
 * Launches the app under Robolectric and waits until the home screen's media list has rows and the
 * tickets image has a drawable. It then renders the whole window into a bitmap and saves it as a
 * PNG.
 */
package com.sollezo.acererosmonclova

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.android.synthetic.main.fragment_home.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here: Robolectric, as the host, creates the Application (which starts Koin)
 * and launches MainActivity; the screen is written to target/screen.png.
 * Run with `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        val activity = launch()
        // Passing the activity makes waitFor draw the window on every pass, so loading images can
        // finish and the condition can become true.
        waitFor(activity) { activity.rvMedia.childCount > 0 && activity.ivTickets.drawable != null }
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which follows from the 360×640 dp xhdpi
        // qualifiers.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        // The path is relative to the working directory, and that target directory must already
        // exist. PNG is lossless, so the quality argument of 100 has no effect.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
