/*
 * Creates the billing helper once per activity instance and calls its setup before setContent,
 * then hands it, with a remembered nav controller, to the app's router as the whole UI.
 */
package de.pelvalia.tonegenerator

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import de.pelvalia.tonegenerator.purchases.PurchaseHelper

class MainActivity : ComponentActivity() {
    private lateinit var purchaseHelper: PurchaseHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseHelper = PurchaseHelper(this)
        purchaseHelper.billingSetup()
        setContent {
            AppRouter(rememberNavController(), purchaseHelper = purchaseHelper)
        }
    }
}
