/*
 * Keeps the tone screen's state as Compose State and passes each change on to a single
 * WavetableSynthesizer, which is created at the default 440 Hz. The UI reads frequency,
 * frequencyRange and playButtonLabel, and writes through playClicked, setFrequencySliderPosition
 * and setFrequencyRange. onCleared stops the sound when the ViewModel is discarded.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Holds the tone's frequency, the chosen frequency range and the play button's label, and drives
 * the synthesizer.
 */
class WavetableSynthesizerViewModel : ViewModel() {
    private val wavetableSynthesizer = WavetableSynthesizer(DEFAULT_FREQUENCY)

    private val _frequency: MutableState<Float> = mutableStateOf(DEFAULT_FREQUENCY)
    val frequency: State<Float> = _frequency

    private val _frequencyRange = mutableStateOf(FREQUENCY_RANGES[0])
    val frequencyRange: State<ClosedFloatingPointRange<Float>> = _frequencyRange

    private val _playButtonLabel = mutableStateOf(R.string.play)
    val playButtonLabel: State<Int> = _playButtonLabel

    fun playClicked() {
        if (wavetableSynthesizer.isPlaying()) wavetableSynthesizer.stop() else wavetableSynthesizer.play()
        // The label is read back from isPlaying after the toggle rather than flipped, so it
        // follows what the synthesizer reports.
        _playButtonLabel.value = if (wavetableSynthesizer.isPlaying()) R.string.stop else R.string.play
    }

    fun setFrequencySliderPosition(frequencyInHz: Float) {
        _frequency.value = frequencyInHz
        wavetableSynthesizer.setFrequency(frequencyInHz)
    }

    /** 0: 10 Hz - 1 kHz, 1: 1 - 10 kHz, 2: 10 - 22 kHz. */
    fun setFrequencyRange(index: Int) {
        // Only the range is stored here, and neither the frequency nor the synthesizer is touched;
        // an index outside 0..2 throws IndexOutOfBoundsException.
        _frequencyRange.value = FREQUENCY_RANGES[index]
    }

    override fun onCleared() {
        wavetableSynthesizer.stop()
    }

    companion object {
        const val DEFAULT_FREQUENCY = 440f
        val FREQUENCY_RANGES = listOf(10f..1000f, 1000f..10000f, 10000f..22000f)
    }
}
