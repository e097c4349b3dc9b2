/*
 * Callback that hides the help menu by passing false to setHelpMenuVisible for the shared state.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneGeneratorAppHelpMenuDismissAction(private val isHelpMenuVisible: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        setHelpMenuVisible(isHelpMenuVisible, false)
    }
}
