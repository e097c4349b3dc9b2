/*
 * Hides the purchase dialog by setting showPurchaseDialog to false when invoked.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class HidePurchaseDialogAction(private val showPurchaseDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPurchaseDialog.value = false
    }
}
