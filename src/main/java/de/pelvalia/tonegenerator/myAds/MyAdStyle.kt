/*
 * A text colour and a Modifier extension that pads 8 dp on every side.
 */
package de.pelvalia.tonegenerator.myAds

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val customColorText = Color(0xFF1E63B5)

fun Modifier.Margin8(): Modifier = this.padding(8.dp)
