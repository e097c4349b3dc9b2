/*
 * Callback that clears the time text state by passing an empty string to setTextTime.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneArrayViewClearTimeAction(private val textTime: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        setTextTime(textTime, "")
    }
}
