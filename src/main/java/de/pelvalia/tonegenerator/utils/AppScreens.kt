/*
 * Six fixed destinations, each a singleton holding its route string; the routes carry no arguments
 * and all six are distinct.
 */
package de.pelvalia.tonegenerator.utils

/**
 * The app's navigation destinations and their routes.
 */
sealed class AppScreens(val route: String) {
    object SplashScreen : AppScreens("splash_screen")
    object HomeScreen : AppScreens("home_screen")
    object PurchaseList : AppScreens("purchase_list")
    object PurchaseView : AppScreens("purchase_view")
    object MyAdList : AppScreens("my_ad_list")
    object MyAdView : AppScreens("my_ad_view")
}
