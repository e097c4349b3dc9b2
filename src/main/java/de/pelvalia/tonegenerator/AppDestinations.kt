/*
 * Supplies what each navigation destination needs. Content composables pass the NavHostController,
 * and the PurchaseHelper where a screen uses it, on to that screen. A builder declares the string
 * "sku" argument, and paired enter and exit transition factories all use one duration. The
 * purchase detail screen reads its SKU from the back stack entry it is composed in.
 */
package de.pelvalia.tonegenerator

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.savedstate.read
import de.pelvalia.tonegenerator.myAds.MyAdList
import de.pelvalia.tonegenerator.myAds.MyAdView
import de.pelvalia.tonegenerator.purchases.PurchaseHelper
import de.pelvalia.tonegenerator.purchases.PurchaseList
import de.pelvalia.tonegenerator.purchases.PurchaseView

/**
 * Duration in milliseconds shared by every fade and slide below, so changing it changes all screen
 * transitions at once.
 */
private const val TRANSITION_MILLIS = 300

/**
 * Shaped like the lambdas Navigation Compose destinations accept for their transitions, so each
 * factory's result can be passed directly.
 */
typealias EnterTransitionFactory = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
typealias ExitTransitionFactory = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?

@Composable
fun homeContent(navController: NavHostController, model: WavetableSynthesizerViewModel, purchaseHelper: PurchaseHelper) {
    ToneGeneratorApp(navController, model, purchaseHelper)
}

@Composable
fun purchaseListContent(navController: NavHostController, purchaseHelper: PurchaseHelper) {
    PurchaseList(navController, purchaseHelper)
}

/** The SKU comes from the "sku" argument of the back stack entry that NavHost composes. */
@Composable
fun purchaseViewContent(navController: NavHostController, purchaseHelper: PurchaseHelper) {
    // The cast holds only while this runs as a NavHost destination, where the local owner is the
    // back stack entry; composed anywhere else it throws ClassCastException.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    // When the entry carries no arguments bundle, PurchaseView receives an empty SKU.
    PurchaseView(navController, purchaseHelper, entry.arguments?.read { getString("sku") } ?: "")
}

@Composable
fun myAdListContent(navController: NavHostController) {
    MyAdList(navController)
}

@Composable
fun myAdViewContent(navController: NavHostController) {
    MyAdView(navController)
}

/**
 * Declares the sku argument as a string; no default value or nullability is set here.
 */
fun NavArgumentBuilder.skuArgumentBuilder() {
    type = NavType.StringType
}

fun homeEnterTransition(): EnterTransitionFactory = { fadeIn(tween(TRANSITION_MILLIS)) }
fun homeExitTransition(): ExitTransitionFactory = { fadeOut(tween(TRANSITION_MILLIS)) }
/**
 * Lists slide up on entry and down on exit, and detail screens slide left on entry and right on
 * exit, so each exit plays its entry backwards.
 */
fun purchaseListEnterTransition(): EnterTransitionFactory = { slideIntoContainer(SlideDirection.Up, tween(TRANSITION_MILLIS)) }
fun purchaseListExitTransition(): ExitTransitionFactory = { slideOutOfContainer(SlideDirection.Down, tween(TRANSITION_MILLIS)) }
fun purchaseViewEnterTransition(): EnterTransitionFactory = { slideIntoContainer(SlideDirection.Left, tween(TRANSITION_MILLIS)) }
fun purchaseViewExitTransition(): ExitTransitionFactory = { slideOutOfContainer(SlideDirection.Right, tween(TRANSITION_MILLIS)) }
fun myAdListEnterTransition(): EnterTransitionFactory = { slideIntoContainer(SlideDirection.Up, tween(TRANSITION_MILLIS)) }
fun myAdListExitTransition(): ExitTransitionFactory = { slideOutOfContainer(SlideDirection.Down, tween(TRANSITION_MILLIS)) }
fun myAdViewEnterTransition(): EnterTransitionFactory = { slideIntoContainer(SlideDirection.Left, tween(TRANSITION_MILLIS)) }
fun myAdViewExitTransition(): ExitTransitionFactory = { slideOutOfContainer(SlideDirection.Right, tween(TRANSITION_MILLIS)) }
