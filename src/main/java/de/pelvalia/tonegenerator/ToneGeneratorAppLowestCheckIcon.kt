/*
 * Composable wrapper that draws the given lowest-tone check painter as an icon filling its
 * container.
 */
package de.pelvalia.tonegenerator

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class ToneGeneratorAppLowestCheckIcon(private val checkImageLowest: Painter) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = checkImageLowest,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            tint = Color.Unspecified
        )
    }
}
