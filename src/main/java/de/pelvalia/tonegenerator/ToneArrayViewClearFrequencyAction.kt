/*
 * Callback that clears the frequency text state by passing an empty string to setTextFrequency.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneArrayViewClearFrequencyAction(private val textFrequency: MutableState<String>) :
    Function0<Unit> {
    override fun invoke() {
        setTextFrequency(textFrequency, "")
    }
}
