package de.pelvalia.tonegenerator

import android.media.AudioFormat
import android.media.AudioTrack
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.android.billingclient.api.TestStore
import de.pelvalia.tonegenerator.purchases.PurchaseHelper
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAudioTrack
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Starts MainActivity, shows its content and lets the splash give way to the home screen. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.startMainActivity(closePurchaseAlert: Boolean = true): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Throws if MainActivity never handed content to setContent.
    setContent { activity.content!!() }
    // The test clock is virtual, so these 3000 ms pass the splash without real waiting.
    mainClock.advanceTimeBy(3000)
    // This closes the purchase alert of an unbought home screen; tests of the alert pass false.
    if (closePurchaseAlert) onNodeWithText("Close").performClick()
    return activity
}

/** A purchase of all extras, completed at the store as only a test can. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.completePurchaseOfAllExtras() {
    runOnUiThread { TestStore.completePurchase(PurchaseHelper.SKU_ALL_EXTRAS) }
    // This gives the screen 1000 ms of test time to show the purchase.
    mainClock.advanceTimeBy(1000)
}

/** Collects the 16-bit samples that the app writes to its AudioTrack. */
class AudioCapture : ShadowAudioTrack.OnAudioDataWrittenListener, AutoCloseable {
    private val bytes = ByteArrayOutputStream()
    private var sampleRate = 0

    /**
     * Written on the audio thread and read by the test thread without the lock.
     */
    @Volatile
    var writes = 0
        private set

    init {
        ShadowAudioTrack.addAudioDataListener(this)
    }

    override fun onAudioDataWritten(audioTrack: AudioTrack, audioData: ByteArray, format: AudioFormat) {
        synchronized(this) {
            writes++
            sampleRate = format.sampleRate
            // Only the first MEASURED_BYTES are kept, which one buffer may overshoot.
            if (bytes.size() < MEASURED_BYTES) bytes.write(audioData)
        }
    }

    /** The frequency of what is written from now on, from its rising zero crossings. */
    fun measureFrequency(): Double {
        awaitWrites(1) // a buffer begun before now may still hold the previous frequency
        // Only bytes written after the reset count.
        synchronized(this) { bytes.reset() }
        waitUntil { synchronized(this) { bytes.size() >= MEASURED_BYTES } }
        val samples = synchronized(this) { ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer() }
        var crossings = 0
        // Counts rises from below zero to zero or above, once per period. For example, 9600
        // samples at 48000 Hz last 0.2 s, and 88 crossings give 88 × 48000 / 9600 = 440 Hz.
        for (i in 1 until samples.limit()) if (samples[i - 1] < 0 && samples[i] >= 0) crossings++
        return crossings.toDouble() * sampleRate / samples.limit()
    }

    fun awaitWrites(count: Int) {
        // This counts from the current total, so only writes after the call count.
        val target = writes + count
        waitUntil { writes >= target }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Ten seconds of wall time, after which the check fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no audio was written" }
            Thread.sleep(5)
        }
    }

    override fun close() = ShadowAudioTrack.removeAudioDataListener(this)

    private companion object {
        // 9600 samples of 16 bits each.
        const val MEASURED_BYTES = 2 * 9600
    }
}
