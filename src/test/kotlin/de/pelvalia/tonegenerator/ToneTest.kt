/*
 * Robolectric UI tests of the plain tone: Play and Stop, the slider and the three frequency
 * ranges. Sound is checked with AudioCapture, which counts rising zero crossings, so each
 * frequency is compared within 3%.
 */
package de.pelvalia.tonegenerator

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ToneTest {
    /**
     * onNode needs a single match, so the slider must be the one node with a SetProgress action.
     */
    private val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)

    /** Play sounds the shown frequency and turns into Stop; Stop ends the samples. */
    @Test
    fun playStartsAndStopStopsTheTone() = runComposeUiTest {
        startMainActivity()
        AudioCapture().use { audio ->
            onNodeWithText("440 Hz").assertIsDisplayed()
            onNodeWithText("Play").performClick()
            onNodeWithText("Stop").assertIsDisplayed()
            // measureFrequency waits out one write before collecting, so a buffer begun before
            // Play is not counted.
            assertEquals(440.0, audio.measureFrequency(), 440 * 0.03)

            onNodeWithText("Stop").performClick()
            onNodeWithText("Play").assertIsDisplayed()
            val writes = audio.writes
            // If the write count stays the same over 200 ms, the track is no longer being fed.
            Thread.sleep(200)
            assertEquals(writes, audio.writes)
        }
    }

    /** The slider sets the shown frequency, and a playing tone follows it. */
    @Test
    fun sliderSetsFrequencyOfPlayingTone() = runComposeUiTest {
        startMainActivity()
        AudioCapture().use { audio ->
            onNodeWithText("Play").performClick()
            onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(700f) }
            onNodeWithText("700 Hz").assertIsDisplayed()
            // The playing tone changes without Stop and Play, because the ViewModel passes each
            // slider position to the synthesizer.
            assertEquals(700.0, audio.measureFrequency(), 700 * 0.03)
            onNodeWithText("Stop").performClick()
        }
    }

    /** Each range moves the slider to its start and limits it to its range. */
    @Test
    fun rangesMoveSliderIntoTheirRange() = runComposeUiTest {
        startMainActivity()
        // The default range comes last, so each click switches away from the range before it.
        for ((label, start, end) in listOf(
            Triple("1 - 10 kHz", 1000f, 10000f),
            Triple("10 - 22 kHz", 10000f, 22000f),
            Triple("10 Hz - 1 kHz", 10f, 1000f)
        )) {
            onNodeWithText(label).performClick()
            onNodeWithText(frequencyText(start)).assertIsDisplayed()
            val range = onNode(slider).fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo]
            // current equals the start, so picking a range also moves the slider to its lower end.
            assertEquals(start, range.current)
            assertEquals(start..end, range.range)
        }
    }
}
