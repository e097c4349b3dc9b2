/*
 * Callback that shows the share info by setting the shared flag to true through
 * setShareInfoVisible.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneGeneratorAppShareInfoAction(private val isShareInfoVisible: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        setShareInfoVisible(isShareInfoVisible, true)
    }
}
