/*
 * Shows the purchase screen for one product id. It reads whether that id was already bought from
 * local preferences, finds the matching billing product in PurchaseHelper, and builds a "name
 * (price)" heading. All of this goes to PurchaseViewPager inside a Scaffold whose top bar closes
 * the screen by popping the navigation back stack.
 */
package de.pelvalia.tonegenerator.purchases

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import com.android.billingclient.api.ProductDetails
import de.pelvalia.tonegenerator.ui.theme.buttonBlue
import de.pelvalia.tonegenerator.ui.theme.Orange

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun PurchaseView(navController: NavHostController, purchaseHelper: PurchaseHelper, sku: String) {
    val context = LocalContext.current
    val sharedPrefInApp: SharedPreferences = context.getSharedPreferences("inapp", Context.MODE_PRIVATE)

    // The initial value comes from the private "inapp" preferences under the key sku and is false
    // when no entry exists; remember keeps it across recompositions, so the preference is read
    // only on first composition.
    var purchased by remember { mutableStateOf(sharedPrefInApp.getBoolean(sku, false)) }

    // Scans the whole productArray on every recomposition; when several entries share the id the
    // last one is kept, and productDetails stays null when none match.
    var productDetails : ProductDetails? = null
    for (pd in purchaseHelper.productArray) {
        if (pd.productId == sku) productDetails = pd
    }

    // With no matching product the header stays empty; with a product but no one-time offer the
    // price is empty, giving for example "Name ()".
    var header = ""
    if (productDetails != null) {
        val price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        header = productDetails.name + " (" + price + ")"
    }

    // Number of pages
    val pagerState = rememberPagerState(pageCount = { 1 })
    var backgroundColor: Color = Orange
    // The background follows the pager page: page 0 is Orange and any other page is buttonBlue.
    when (pagerState.currentPage) {
        0 -> backgroundColor = Orange
        else -> backgroundColor = buttonBlue
    }

    // The title, close icon and actions come from PurchaseViewComposables, while the pager below
    // receives a null productDetails unchanged when no product matched.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = PurchaseViewComposables.title,
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        content = PurchaseViewComposables.closeIcon
                    )
                },
                actions = PurchaseViewComposables.actions
            )
        },

        content = { paddingValues ->
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .background(backgroundColor)
            ) {
                // Create a HorizontalPager to allow the image to be swiped
                PurchaseViewPager(pagerState,
                    title = header,
                    purchaseHelper = purchaseHelper,
                    navController = navController,
                    purchased = purchased,
                    productDetails = productDetails
                )
            }
        }
    )
}

@Preview
@Composable
fun PurchasePreview () {
}
