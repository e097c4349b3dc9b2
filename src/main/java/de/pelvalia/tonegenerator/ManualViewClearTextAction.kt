/*
 * Callback that empties the manual frequency text by passing an empty string to
 * setManualTextFrequency.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ManualViewClearTextAction(private val manualTextFrequency: MutableState<String>) :
    Function0<Unit> {
    override fun invoke() {
        setManualTextFrequency(manualTextFrequency, "")
    }
}
