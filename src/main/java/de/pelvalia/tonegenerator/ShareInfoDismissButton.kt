/*
 * Shows an "OK" text button in buttonBlue that dismisses the share info when tapped.
 */
package de.pelvalia.tonegenerator

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import de.pelvalia.tonegenerator.ui.theme.buttonBlue

class ShareInfoDismissButton(private val isShareInfoVisible: MutableState<Boolean>) {
    @Composable
    fun Content() {
        TextButton(
            onClick = remember(isShareInfoVisible) { DismissShareInfoAction(isShareInfoVisible) },
            colors = ButtonDefaults.textButtonColors(
                contentColor = buttonBlue
            )
        ) { Text("OK") }
    }
}
