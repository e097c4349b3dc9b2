/*
 * Robolectric UI tests of the home screen's Share, Info, help and More apps actions. Share is
 * checked through the intent the activity started, More apps through the WebView added to the
 * activity's content view, and the other two through the Compose tree. The More apps test changes
 * the default Locale and restores it in finally, so later tests keep the original.
 */
package de.pelvalia.tonegenerator

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ShareInfoHelpTest {
    /** Share opens the share sheet with the shown frequency in its text. */
    @Test
    fun shareSendsTheFrequency() = runComposeUiTest {
        val activity = startMainActivity()
        onNodeWithText("Share").performClick()
        waitForIdle()
        // Robolectric records started activities; the next one is the chooser that wraps the SEND
        // intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // 440 Hz is the ViewModel's default frequency, and it is shown because the slider was not
        // moved.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("440 Hz"))
    }

    /** Info shows the share info, OK closes it. */
    @Test
    fun infoDialogClosesWithOk() = runComposeUiTest {
        val activity = startMainActivity()
        onNodeWithText("Info").performClick()
        onNodeWithText(activity.getString(R.string.shareInfo)).assertIsDisplayed()
        onNodeWithText("OK").performClick()
        onNodeWithText(activity.getString(R.string.shareInfo)).assertDoesNotExist()
    }

    /** The help overlay shows its texts and closes at a tap. */
    @Test
    fun helpOverlayClosesAtATap() = runComposeUiTest {
        val activity = startMainActivity()
        onNodeWithText("?").performClick()
        onNodeWithText(activity.getString(R.string.l1)).assertIsDisplayed()
        onNodeWithText(activity.getString(R.string.r10)).assertIsDisplayed()
        // A tap on the overlay's text closes it; l1 serves as the tap target.
        onNodeWithText(activity.getString(R.string.l1)).performClick()
        onNodeWithText(activity.getString(R.string.l1)).assertDoesNotExist()
    }

    /** More apps lists one row, which opens the page in the user's language; back returns. */
    @Test
    fun moreAppsOpensThePageOfTheLanguage() = runComposeUiTest {
        val activity = startMainActivity()
        fun openPage(): String? {
            // Once the list is open, two nodes carry this text, and the last one is taken as the
            // row.
            onAllNodesWithText("More apps").onLast().performClick()
            mainClock.advanceTimeBy(1000)
            // Idling the main looper lets the WebView be added and its URL loaded before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // The page is taken as the last child of the content view, where it sits on top.
            return shadowOf(content.getChildAt(content.childCount - 1) as WebView).lastLoadedUrl
        }
        onNodeWithText("More apps").performClick()
        mainClock.advanceTimeBy(1000)
        assertTrue(openPage()!!.endsWith("/en/android.html"))
        onNodeWithContentDescription("StartIcon").performClick()
        mainClock.advanceTimeBy(1000)
        // Going back from the page leaves the list showing, with no ad view open.
        onNodeWithText("My Ads", substring = true).assertDoesNotExist()
        onAllNodesWithText("More apps").onLast().assertIsDisplayed()

        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMAN)
        try {
            assertTrue(openPage()!!.endsWith("/de/android.html"))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
