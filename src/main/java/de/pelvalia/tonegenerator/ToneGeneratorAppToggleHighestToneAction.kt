/*
 * Callback that flips the highest-tone mark flag, reading it via isHighestToneMarked and writing
 * back the negation.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneGeneratorAppToggleHighestToneAction(private val ismarkTextHighestTone: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        setHighestToneMarked(
            ismarkTextHighestTone,
            !isHighestToneMarked(ismarkTextHighestTone)
        )
    }
}
