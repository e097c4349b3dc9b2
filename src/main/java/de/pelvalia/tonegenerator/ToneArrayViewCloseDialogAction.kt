/*
 * Callback that closes the false-input dialog and resets both the minus and plus flags, so all
 * three states end up false together.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneArrayViewCloseDialogAction(
    private val falseInputDialog: MutableState<Boolean>,
    private val isMinus: MutableState<Boolean>,
    private val isPlus: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        falseInputDialog.value = false
        isMinus.value = false
        isPlus.value = false
    }
}
