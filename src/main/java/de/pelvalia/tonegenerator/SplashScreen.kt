/*
 * Waits in a launched effect for a fixed delay while the logo and app name are shown inside the
 * two animation wrappers, then navigates to the home route and removes the splash entry from the
 * back stack.
 */
package de.pelvalia.tonegenerator

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.pelvalia.tonegenerator.utils.AppScreens
import kotlinx.coroutines.delay

/**
 * Two seconds of splash before the switch to home.
 */
private const val SPLASH_MILLIS = 2000L

/**
 * Shows the logo and the app name, then replaces itself with the home screen.
 */
@Composable
fun SplashScreen(navController: NavHostController) {
    // Keyed on Unit, the effect starts once when the splash enters composition and is not
    // restarted by recomposition; if the splash leaves composition first, the delay is cancelled
    // and no navigation happens.
    LaunchedEffect(Unit) {
        delay(SPLASH_MILLIS)
        navController.navigate(AppScreens.HomeScreen.route) {
            // Inclusive popUpTo removes the splash itself, so Back on the home screen does not
            // return to it.
            popUpTo(AppScreens.SplashScreen.route) { inclusive = true }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EnterAnimation {
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )
        }
        AnimateEndRightToLeft {
            Text(
                stringResource(R.string.app_name),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.headlineMedium
            )
        }
    }
}
