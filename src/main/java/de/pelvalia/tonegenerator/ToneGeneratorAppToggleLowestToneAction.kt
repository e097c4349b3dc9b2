/*
 * Callback that flips the lowest-tone mark flag, reading it via isLowestToneMarked and writing
 * back the negation.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneGeneratorAppToggleLowestToneAction(private val ismarkTextLowestTone: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        setLowestToneMarked(
            ismarkTextLowestTone,
            !isLowestToneMarked(ismarkTextLowestTone)
        )
    }
}
