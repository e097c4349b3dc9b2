/*
 * Closes the share info by passing false to setShareInfoVisible whenever this callback is invoked.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class DismissShareInfoAction(private val isShareInfoVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setShareInfoVisible(isShareInfoVisible, false)
    }
}
