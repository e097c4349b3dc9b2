package de.pelvalia.tonegenerator.purchases

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.pelvalia.tonegenerator.R
import de.pelvalia.tonegenerator.ui.theme.buttonBlue

// Shared composable lambdas of the purchase list screen.
@Suppress("unused")
object PurchaseListComposables {
    // Empty actions slot of the top app bar.
    internal val actions: @Composable RowScope.() -> Unit = {
    }
    /**
     * Navigation icon slot of the top app bar: a close icon. The content description is read from
     * string resources so screen readers announce it in the app's language.
     */
    internal val closeIcon: @Composable () -> Unit = {
        // Without a content description the icon has no accessible label and TalkBack reads only
        // the role. Tinted with the theme's button blue so it matches the other buttons instead of
        // the default content color.
        Icon(Icons.Filled.Close, stringResource(R.string.Schliessen), tint = buttonBlue)
    }

    /**
     * Section header of the purchase grid. The 40 dp height is fixed and includes the 5 dp
     * padding, so a 23 sp line leaves little room; larger system font scales may clip the text.
     */
    internal val header: @Composable LazyGridItemScope.() -> Unit = {
            BasicText(
                text = stringResource(R.string.Einmalige_Käufe),
                modifier = Modifier
                    .background(color = Color.LightGray)
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(5.dp),
                style = TextStyle(
                    color = Color.DarkGray,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

    /**
     * Title slot of the top app bar, styled with the theme's headlineSmall.
     */
    internal val title: @Composable () -> Unit = {
        Text(
            stringResource(R.string.Käufe),
            style = MaterialTheme.typography.headlineSmall
        )
    }
}
