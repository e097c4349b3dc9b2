/*
 * Checks the start of the app. The splash shows the title without Play; after three seconds on the
 * main clock and closing the purchase alert, the home screen replaces it. The rendered home screen
 * is saved as a PNG.
 */
package de.pelvalia.tonegenerator

import androidx.compose.ui.graphics.toAwtImage
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import javax.imageio.ImageIO

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** Start as in the README: the rendered home screen goes to target/screens/home.png. */
    @Test
    fun splashGivesWayToHomeScreen() = runComposeUiTest {
        // Built by hand instead of through startMainActivity, so the splash can be checked before
        // the clock advances.
        val activity = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        onNodeWithText("Tone Generator").assertIsDisplayed()
        onNodeWithText("Play").assertDoesNotExist()

        mainClock.advanceTimeBy(3000)
        onNodeWithText("Close").performClick()
        onNodeWithText("Tone Generator").assertDoesNotExist()
        onNodeWithText("Play").assertIsDisplayed()
        onNodeWithText("Tone sequence").assertIsDisplayed()
        onNodeWithText("Manual").assertIsDisplayed()

        // mkdirs comes first, since ImageIO.write fails when the folder is missing.
        File("target/screens").mkdirs()
        ImageIO.write(onRoot().captureToImage().toAwtImage(), "png", File("target/screens/home.png"))
    }
}
