/*
 * Composable for the manual button: a play-button drawable filling the surrounding box, with a
 * small white label from the manual string centered over it.
 */
package de.pelvalia.tonegenerator

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

class ToneGeneratorAppManualButton(private val boxScope: BoxScope) {
    @Composable
    operator fun invoke() {
        // The icon is emitted first, so the text emitted after it in the same box is drawn on top.
        Icon(
            painter = painterResource(R.drawable.button_play_ipad),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            tint = Color.Unspecified
        )

        // align is only available inside BoxScope, so the stored scope is entered with run to
        // center the label over the icon.
        boxScope.run {
            Text(
                text = stringResource(id = R.string.manual),
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 9.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
