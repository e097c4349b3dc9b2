/*
 * Draws the play button as a full-size image with a centered black label on top. The label's
 * string resource id is read from state. Content has to run inside the Box whose BoxScope was
 * passed in, because Modifier.align is only reachable through that scope.
 */
package de.pelvalia.tonegenerator

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

class PlayButtonLabel(private val playButtonLabel: State<Int>, private val boxScope: BoxScope) {
    @Composable
    fun Content() {
        Icon(
            painter = painterResource(id = R.drawable.button_play_ipad),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            tint = Color.Unspecified // This is needed to display image with it's original colors
        )
        // Reading playButtonLabel.value here subscribes this composable to the state, so changing
        // the id redraws it with the new text.
        Text(
            text = stringResource(id = playButtonLabel.value),
            modifier = with(boxScope) { Modifier.align(Alignment.Center) },
            color = Color.Black,
            textAlign = TextAlign.Center
        )
    }
}
