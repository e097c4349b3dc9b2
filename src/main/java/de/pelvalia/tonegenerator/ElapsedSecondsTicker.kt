/*
 * Adds one to elapsedSeconds after each one-second delay while isPlayingToneArray stays true. The
 * flag is read only before each delay, so one more increment can follow after it is cleared.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun elapsedSecondsTicker(
    isPlayingToneArray: MutableState<Boolean>,
    elapsedSeconds: MutableState<Int>
) {
    while (isPlayingToneArray.value) {
        delay(1000)
        elapsedSeconds.value++
    }
}
