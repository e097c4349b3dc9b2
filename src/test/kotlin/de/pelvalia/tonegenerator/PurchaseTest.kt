/*
 * Robolectric UI tests of buying all extras against TestStore, whose product availability and
 * prices a test sets before MainActivity starts. Each test steps the Compose main clock so that
 * navigation and store answers land, and completes the purchase with completePurchaseOfAllExtras.
 * The checks cover the product list, its error text, the "inapp" preferences and the home screen's
 * purchase alert.
 */
package de.pelvalia.tonegenerator

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.android.billingclient.api.TestStore
import de.pelvalia.tonegenerator.purchases.PurchaseHelper.Companion.SKU_ALL_EXTRAS
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @After
    fun resetStore() {
        // TestStore state is shared across tests, so the defaults are restored after each one.
        TestStore.productsAvailable = true
        TestStore.prices.clear()
    }

    /** The list shows the store's product, marked once bought, or the error without any. */
    @Test
    fun purchaseListShowsProductsAndBoughtMark() = runComposeUiTest {
        startMainActivity()
        onNodeWithText("Purchases").performClick()
        // Advancing the clock lets the navigation and the product query finish before the list is
        // checked.
        mainClock.advanceTimeBy(1000)
        onNodeWithText(SKU_ALL_EXTRAS).assertIsDisplayed()
        onNodeWithText("bought").assertDoesNotExist()
        completePurchaseOfAllExtras()
        onNodeWithText("bought").assertIsDisplayed()
    }

    @Test
    fun purchaseListShowsErrorWithoutProducts() {
        // Set before the activity is built, so that no query made in this test sees a product.
        TestStore.productsAvailable = false
        runComposeUiTest {
            val activity = startMainActivity()
            onNodeWithText("Purchases").performClick()
            mainClock.advanceTimeBy(1000)
            onNodeWithText(activity.getString(R.string.Fehler)).assertIsDisplayed()
        }
    }

    /** Buy alone stores nothing; a completed purchase is stored, closes the view and unlocks Manual. */
    @Test
    fun onlyACompletedPurchaseIsStored() {
        // Set before the activity starts, so the loaded product details carry this price, which is
        // shown after the id as checked below.
        TestStore.prices[SKU_ALL_EXTRAS] = "1,99 €"
        runComposeUiTest {
            val activity = startMainActivity()
            val inapp = activity.getSharedPreferences("inapp", Context.MODE_PRIVATE)
            onNodeWithText("Purchases").performClick()
            mainClock.advanceTimeBy(1000)
            onNodeWithText(SKU_ALL_EXTRAS).performClick()
            mainClock.advanceTimeBy(1000)
            onNodeWithText("$SKU_ALL_EXTRAS (1,99 €)").assertIsDisplayed()
            onNodeWithText("Buy").performClick()
            mainClock.advanceTimeBy(1000)
            // Buy is still shown after the flow is launched: launching alone completes nothing, so
            // no key is written.
            onNodeWithText("Buy").assertIsDisplayed()
            assertFalse(inapp.contains(SKU_ALL_EXTRAS))

            completePurchaseOfAllExtras()
            assertTrue(inapp.getBoolean(SKU_ALL_EXTRAS, false))
            onNodeWithText("Buy").assertDoesNotExist()
            onNodeWithContentDescription("Close").performClick()
            mainClock.advanceTimeBy(1000)
            onNodeWithText("Manual").performClick()
            // With the purchase stored, Manual opens its text field instead of the purchase
            // prompt.
            onNode(hasSetTextAction()).assertIsDisplayed()
        }
    }

    /** Unbought, the home screen opens with the alert, whose OK leads to the purchase list. */
    @Test
    fun purchaseAlertShowsUntilBought() = runComposeUiTest {
        val activity = startMainActivity(closePurchaseAlert = false)
        val requiresPurchase = activity.getString(R.string.Erfordert_Kauf)
        onNodeWithText(requiresPurchase).assertIsDisplayed()
        onNodeWithText("OK").performClick()
        mainClock.advanceTimeBy(1000)
        onNodeWithText(activity.getString(R.string.Einmalige_Käufe)).assertIsDisplayed()
        completePurchaseOfAllExtras()
        onNodeWithContentDescription("Close").performClick()
        mainClock.advanceTimeBy(1000)
        onNodeWithText("Play").assertIsDisplayed()
        onNodeWithText(requiresPurchase).assertDoesNotExist()
    }
}
