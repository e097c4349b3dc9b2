/*
 * Callback object that just runs the dismiss lambda it was given.
 */
package de.pelvalia.tonegenerator

class CustomImageAlertDialogDismissAction(private val onDismiss: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
    }
}
