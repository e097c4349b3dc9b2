package de.pelvalia.tonegenerator.purchases

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.android.billingclient.api.ProductDetails

/**
 * The purchase view's pager: each page is built by purchaseViewPage with the header, the product
 * details and the purchased flag of this composition.
 */
@Composable
fun PurchaseViewPager(
    pagerState: PagerState,
    title: String,
    purchaseHelper: PurchaseHelper,
    navController: NavHostController,
    purchased: Boolean,
    productDetails: ProductDetails?
) {
    // Because it is keyed on purchased, a new value from the caller gives fresh state, while
    // otherwise the state survives recomposition.
    val purchasedState = remember(purchased) { mutableStateOf(purchased) }
    HorizontalPager(
        state = pagerState,
        pageContent = purchaseViewPage(title, purchaseHelper, navController, purchasedState, productDetails, pagerState)
    )
}
