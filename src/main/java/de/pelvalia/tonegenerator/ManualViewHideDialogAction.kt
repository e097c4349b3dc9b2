/*
 * Callback that hides the false-input dialog by setting its shared state to false.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ManualViewHideDialogAction(private val falseInputDialog: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        falseInputDialog.value = false
    }
}
