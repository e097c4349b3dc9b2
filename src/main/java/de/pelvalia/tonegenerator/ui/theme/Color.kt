/*
 * Two named colours given as ARGB hex values.
 */
package de.pelvalia.tonegenerator.ui.theme

import androidx.compose.ui.graphics.Color

val buttonBlue = Color(0xFF1E63B5)
val Orange = Color(0xFFF08A00)
