package de.pelvalia.tonegenerator.purchases

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.pelvalia.tonegenerator.R
import de.pelvalia.tonegenerator.ui.theme.buttonBlue

// Shared composable lambdas of the purchase view screen.
@Suppress("unused")
object PurchaseViewComposables {
    /**
     * Empty title slot of the top app bar; the purchase view shows no title text.
     */
    internal val title: @Composable () -> Unit = {}
    // Empty actions slot of the top app bar.
    internal val actions: @Composable RowScope.() -> Unit = {}
    /**
     * Navigation icon slot: the same close icon, label and tint as the purchase list screen, so
     * both screens close alike.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, stringResource(R.string.Schliessen), tint = buttonBlue)
    }
}
