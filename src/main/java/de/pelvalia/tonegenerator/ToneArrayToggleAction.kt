/*
 * Handles a press of the play button. On every press it reloads the frequency list from the
 * context. A list that is non-null and non-empty puts playback in tone array mode, and a null or
 * empty list plays without it. Both branches call playClicked and flip isPlay.
 */
package de.pelvalia.tonegenerator

import android.content.Context
import androidx.compose.runtime.MutableState

class ToneArrayToggleAction(
    private val frequencyList: MutableState<ArrayList<String>?>,
    private val context: Context,
    private val synthesizerViewModel: WavetableSynthesizerViewModel,
    private val isPlay: MutableState<Boolean>,
    private val isToneArray: MutableState<Boolean>,
    private val isPlayingToneArray: MutableState<Boolean>,
    private val counter: MutableState<Int>,
    private val elapsedSeconds: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        frequencyList.value = getFrequencyArrayList(context)
        val frequencyListEntry = frequencyList.value
        if (frequencyListEntry != null && frequencyListEntry.isNotEmpty()) {

            // Both flags are set before playClicked. If the press turned playback off, the playing
            // flag is cleared again and counter and elapsedSeconds go back to 0.
            setToneArray(isToneArray, true)
            setPlayingToneArray(isPlayingToneArray, true)

            synthesizerViewModel.playClicked()
            isPlay.value = !isPlay.value
            if (!isPlay.value) {
                setPlayingToneArray(isPlayingToneArray, false)
                setCounter(counter, 0)
                setElapsedSeconds(elapsedSeconds, 0)
            }
        } else {
            setToneArray(isToneArray, false)

            // This branch flips isPlay just like the other one, and the playing flag always ends
            // up false.
            synthesizerViewModel.playClicked()
            if (!isPlay.value)
                isPlay.value = true
            else
                isPlay.value = false

            setPlayingToneArray(isPlayingToneArray, false)
        }
    }
}
