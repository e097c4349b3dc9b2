/*
 * Defines the app's navigation graph and two reusable animation wrappers. AppRouter maps each
 * AppScreens route to its screen composable, starts at the splash screen, and gives each route the
 * enter and exit transitions returned by helper functions. The synthesizer view model goes only to
 * the home screen, while the purchase helper goes to the home screen and both purchase screens.
 * EnterAnimation and AnimateEndRightToLeft wrap any content in AnimatedVisibility with fixed enter
 * and exit specs.
 */
package de.pelvalia.tonegenerator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import de.pelvalia.tonegenerator.purchases.PurchaseHelper
import de.pelvalia.tonegenerator.utils.AppScreens

@Composable
fun AppRouter(navController: NavHostController, model: WavetableSynthesizerViewModel = viewModel(), purchaseHelper: PurchaseHelper) {
    // The splash route is the start destination and receives only the controller, so leaving it
    // depends on that screen's own navigation calls.
    NavHost(navController, startDestination = AppScreens.SplashScreen.route) {
        composable(AppScreens.SplashScreen.route) {
            SplashScreen(navController)
        }

        composable(AppScreens.HomeScreen.route,
            enterTransition = homeEnterTransition(),
            exitTransition = homeExitTransition(),
        ) {
            homeContent(navController, model, purchaseHelper)

        }

        composable(AppScreens.PurchaseList.route,
            enterTransition = purchaseListEnterTransition(),
            exitTransition = purchaseListExitTransition(),
        ) {
            purchaseListContent(navController, purchaseHelper)

        }

        // The route is a template, so callers must navigate to the PurchaseView route followed by
        // a slash and the concrete sku value for this destination to match.
        composable(AppScreens.PurchaseView.route + "/{sku}",
            arguments = listOf(
                navArgument(name = "sku") {
                    skuArgumentBuilder()
                }
            ),
            enterTransition = purchaseViewEnterTransition(),
            exitTransition = purchaseViewExitTransition()

        ) {
            purchaseViewContent(navController,purchaseHelper)

        }

        composable(AppScreens.MyAdList.route,
            enterTransition = myAdListEnterTransition(),
            exitTransition = myAdListExitTransition()
        ) {
            myAdListContent(navController)

        }

        composable(AppScreens.MyAdView.route,
            enterTransition = myAdViewEnterTransition(),
            exitTransition = myAdViewExitTransition()
        ) {
            myAdViewContent(navController)
        }
    }
}



@Composable
fun EnterAnimation(content: @Composable () -> Unit) {
    val state = remember { mutableStateOf(true) }
    val density = LocalDensity.current
    // Slides in from a fixed 40dp above, independent of the content height
    val enterTransition =
        with(density) {
            // The lambda ignores fullHeight, and remember is keyed on density so the pixel offset
            // is recomputed when density changes; at density 2.0 it yields -80 px.
            remember(density) { { fullHeight: Int -> -40.dp.roundToPx() } }
        }

    // The three enter effects are combined and run together; the fade waits 500 ms, then rises
    // from 30% opacity over 500 ms, finishing 1000 ms after the enter starts.
    AnimatedVisibility(
        visible = state.value,
        enter = slideInVertically(initialOffsetY = enterTransition) + expandVertically(expandFrom = Alignment.Bottom) + fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 500), initialAlpha = 0.3f),
        exit =slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        content()
    }
}

@Composable
fun AnimateEndRightToLeft(content: @Composable () -> Unit) {
    val state = remember { mutableStateOf(true) }
    // Offsets are raw pixels, not dp: content enters from 120 px left and 50 px below its place,
    // and the exit target of (0, 0) adds no movement.
    AnimatedVisibility(
        visible = state.value,
        enter = slideIn(initialOffset = {x -> IntOffset(-120, 50)}),
        exit = slideOut(targetOffset = { x -> IntOffset(0,0)})
    ) {
        content()
    }
}
