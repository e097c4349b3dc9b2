/*
 * Robolectric UI tests of manual frequency entry, the tone sequence and its playback, and the
 * lowest and highest marks. Extras are unlocked with completePurchaseOfAllExtras, and steps are
 * read and written through getFrequencyArrayList and saveFrequencyArrayList. Sound is checked with
 * AudioCapture, while the Compose main clock is advanced by hand to pass through timed steps.
 */
package de.pelvalia.tonegenerator

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ToneExtrasTest {
    /** Manual needs the purchase; then a number from 10 to 22000 sets the frequency. */
    @Test
    fun manualEntryNeedsPurchaseThenSetsFrequency() = runComposeUiTest {
        val activity = startMainActivity()
        onNodeWithText("Manual").performClick()
        // Before the purchase, Manual shows the purchase prompt with Buy.
        onNodeWithText("Buy").assertIsDisplayed()
        completePurchaseOfAllExtras()

        onNodeWithText("Manual").performClick()
        val field = onNode(hasSetTextAction())
        val wrongInput = activity.getString(R.string.falsche_eingabe)
        // Each of these is refused: not a number, empty, below 10 and above 22000. The error
        // dialog's OK is the last OK node, after the entry dialog's own.
        for (text in listOf("abc", "", "5", "22001")) {
            field.performTextReplacement(text)
            onNodeWithText("OK").performClick()
            onNodeWithText(wrongInput).assertIsDisplayed()
            onAllNodesWithText("OK").onLast().performClick()
            onNodeWithText(wrongInput).assertDoesNotExist()
        }
        onAllNodesWithContentDescription("Clear")[0].performClick()
        assertEquals("", field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        field.performTextReplacement("22000")
        onNodeWithText("OK").performClick()
        onNodeWithText("22000 Hz").assertIsDisplayed()
        // 22000, the upper bound, is accepted: the frequency is shown and the dialog closes.
        field.assertDoesNotExist()
    }

    /** Steps are added and removed, wrong input is refused, and the steps are kept. */
    @Test
    fun toneSequenceStepsAreEditedAndKept() = runComposeUiTest {
        val activity = startMainActivity()
        completePurchaseOfAllExtras()
        onNodeWithText("Tone sequence").performClick()
        val fields = onAllNodes(hasSetTextAction())
        val wrongInput = activity.getString(R.string.falsche_eingabe_frequency_time)
        fun add(frequency: String, seconds: String) {
            fields[0].performTextReplacement(frequency)
            fields[1].performTextReplacement(seconds)
            onNodeWithText("+").performClick()
        }
        fun assertWrongInputClosesWithOk() {
            onNodeWithText(wrongInput).assertIsDisplayed()
            onNodeWithText("OK").performClick()
            onNodeWithText(wrongInput).assertDoesNotExist()
        }
        add("440", "1")
        add("880", "2")
        // A step of 0 seconds, and next one of 9 Hz, are both refused and not added.
        add("880", "0")
        assertWrongInputClosesWithOk()
        add("9", "2")
        assertWrongInputClosesWithOk()
        onNodeWithText("1. 440 Hz, 1 seconds").assertIsDisplayed()
        onNodeWithText("2. 880 Hz, 2 seconds").assertIsDisplayed()
        for (index in 0..1) {
            onAllNodesWithContentDescription("Clear")[index].performClick()
            assertEquals("", fields[index].fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        }

        // A second activity reads the stored list, which shows that steps are saved when they are
        // added, not only held in the UI.
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf(toneStep(440f, 1), toneStep(880f, 2)), getFrequencyArrayList(restarted))

        // Each - removes one step; with none left, a further - shows the wrong-input dialog.
        onNodeWithText("-").performClick()
        onNodeWithText("-").performClick()
        onNodeWithText("1. 440 Hz, 1 seconds").assertDoesNotExist()
        // Checked through the first activity as well, so removals are stored too.
        assertEquals(emptyList<String>(), getFrequencyArrayList(activity))
        onNodeWithText("-").performClick()
        assertWrongInputClosesWithOk()
    }

    /** Play plays each saved step for its seconds, in order, then stops; Stop starts over. */
    @Test
    fun playPlaysSavedStepsInOrder() = runComposeUiTest {
        val activity = startMainActivity()
        // Steps are saved directly rather than typed in, so Play finds them already in place.
        saveFrequencyArrayList(activity, listOf(toneStep(440f, 1), toneStep(880f, 2)))
        AudioCapture().use { audio ->
            onNodeWithText("Play").performClick()
            onNodeWithText("Tone 1/2", substring = true).assertIsDisplayed()
            // The 3% tolerance allows for counting whole zero crossings over a short window.
            assertEquals(440.0, audio.measureFrequency(), 440 * 0.03)
            // 1100 ms passes the one-second first step with a margin, so the second step has
            // begun.
            mainClock.advanceTimeBy(1100)
            onNodeWithText("Tone 2/2", substring = true).assertIsDisplayed()
            assertEquals(880.0, audio.measureFrequency(), 880 * 0.03)
            mainClock.advanceTimeBy(2000)
            onNodeWithText("Play").assertIsDisplayed()
            // After the last step ends, no more buffers should arrive: the count is taken, and 200
            // ms later it must be unchanged.
            val writes = audio.writes
            Thread.sleep(200)
            assertEquals(writes, audio.writes)

            onNodeWithText("Play").performClick()
            mainClock.advanceTimeBy(1100)
            onNodeWithText("Stop").performClick()
            // After Stop, no step counter is shown.
            onNodeWithText("/2: ", substring = true).assertDoesNotExist()
            onNodeWithText("Play").performClick()
            // A restart begins again at step 1 rather than resuming step 2.
            onNodeWithText("Tone 1/2: 0", substring = true).assertIsDisplayed()
            onNodeWithText("Stop").performClick()
        }
    }

    /** A checked mark keeps the frequency of that moment; unchecked, it is gone. */
    @Test
    fun marksKeepTheFrequencyOfTheirMoment() = runComposeUiTest {
        startMainActivity()
        val slider = onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // SetProgress sets the slider to 500 as a drag would, and the mark then captures that
        // value.
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(500f) }
        onNodeWithText("Mark the lowest tone heard").performClick()
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(700f) }
        onNodeWithText("Mark the highest tone heard").performClick()
        onNodeWithText("Lowest tone: 500 Hz").assertIsDisplayed()
        onNodeWithText("Highest tone: 700 Hz").assertIsDisplayed()

        // Clicking a set mark unchecks it and brings back its prompt.
        onNodeWithText("Lowest tone: 500 Hz").performClick()
        onNodeWithText("Mark the lowest tone heard").assertIsDisplayed()
        onNodeWithText("500 Hz", substring = true).assertDoesNotExist()
    }
}
