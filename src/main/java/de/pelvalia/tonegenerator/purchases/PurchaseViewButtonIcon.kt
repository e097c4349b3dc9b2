/*
 * Draws a button image as an icon filling its row slot.
 */
package de.pelvalia.tonegenerator.purchases

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun RowScope.PurchaseViewButtonIcon(imgButton: Painter) {
    // Tint is Unspecified so the painter's own colours show, and the 1.6 scale enlarges the
    // drawing beyond its measured size without changing layout.
    Icon(
        painter = imgButton, "",
        modifier = Modifier
                .fillMaxSize()
                .scale(1.6f),
        tint = Color.Unspecified
        )
}
