/*
 * Callback that requests frequency sharing by setting the shared flag to true through
 * setIsShareFrequency.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneGeneratorAppShareFrequencyAction(private val isShareFrequency: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        setIsShareFrequency(isShareFrequency, true)
    }
}
