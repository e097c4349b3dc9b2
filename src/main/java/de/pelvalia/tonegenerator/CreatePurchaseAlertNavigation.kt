/*
 * Turns navigation to the purchase list route into a plain no-argument callback for UI handlers.
 */
package de.pelvalia.tonegenerator

import androidx.navigation.NavHostController
import de.pelvalia.tonegenerator.utils.AppScreens

class CreatePurchaseAlertNavigation(private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigate(AppScreens.PurchaseList.route)
    }
}
