/*
 * Supplies the page content for a pager on an in-app purchase screen: each page shows a header, an
 * image and a description, and only the first page has a buy button. The returned lambda is called
 * by the pager for each page index. Everything it reads (purchase flags, product details, pager
 * position) comes from the caller's arguments, captured when the lambda is built. On every
 * composition it reads purchaseHelper.isPurchased and the purchased state, and it pops the
 * navigation back stack once either is true. A row of dots under the content follows pagerState,
 * so the user can see which page is shown.
 */
package de.pelvalia.tonegenerator.purchases

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.android.billingclient.api.ProductDetails
import de.pelvalia.tonegenerator.R

/**
 * Builds the content lambda for each pager page. Only index 0 gets the header and buy button, and
 * every other index shows the sequence content.
 */
fun purchaseViewPage(
    header: String,
    purchaseHelper: PurchaseHelper,
    navController: NavHostController,
    purchased: MutableState<Boolean>,
    productDetails: ProductDetails?,
    pagerState: PagerState,
): @Composable PagerScope.(Int) -> Unit {
    // The pager calls this lambda with the page index. The index is the only input that differs
    // between pages, and every branch below depends on whether it is 0.
    return { index ->
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Pages other than the first still get this 30 dp text slot, filled with an empty
            // string. This way their image and body text start at the same height as on the first
            // page.
            Text(
                if (index == 0) header else "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
                style = MaterialTheme.typography.bodyLarge,
                color = Color.White,
                textAlign = TextAlign.Center
            )
            Image(
                painter = if (index == 0) painterResource(R.drawable.inapp_manual) else painterResource(
                    R.drawable.inapp_sequence_no_export
                ),
                contentDescription = "contentDescription",
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // The fixed 170 dp height keeps the button row and the indicator dots in one vertical
            // position, however long the localized description is.
            Text(
                if (index == 0) {
                    stringResource(R.string.Inapp_manual)
                } else {
                    stringResource(R.string.Inapp_sequence)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(170.dp)
                    .padding(start = 25.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White,
                textAlign = TextAlign.Left
            )

            // The cart icon switches to the confirmed variant when purchased is true. It is
            // resolved on every page but drawn only inside the first page's button.
            var cart = painterResource(R.drawable.cart)
            if (purchased.value) {
                cart = painterResource(R.drawable.cart_ok)
            }
            // This check runs during composition, so any recomposition after either flag turns
            // true calls popBackStack. Each composed page makes the check on its own.
            if (purchaseHelper.isPurchased.value || purchased.value) {
                navController.popBackStack()
            }
            if (index == 0) {
                // Tapping does nothing while productDetails is still null, so no purchase
                // flow starts without loaded details.
                Button(
                    onClick = PurchaseViewOnBuyClick(productDetails, purchaseHelper),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.LightGray),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(130.dp, 30.dp)
                ) {
                    Icon(
                        cart,
                        stringResource(id = R.string.shop),
                        modifier = Modifier
                            .width(30.dp)
                            .height(30.dp),
                        tint = Color.Black
                    )
                    Text(
                        stringResource(id = R.string.buy), color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // An empty box of the same 130 by 30 dp size takes the button's place, so the dots
                // below line up with those on the first page.
                Box(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(130.dp, 30.dp)
                )
            }
            // The dots are centered at the bottom of a fixed 130 by 30 dp box, the same size as
            // the button slot above.
            Box(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(130.dp, 30.dp)
            )
            {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                )
                {
                    // Reading pageCount and currentPage here makes the dots recompose as the user
                    // swipes. For example, with 2 pages and currentPage 1, the first dot is light
                    // gray and the second is dark gray.
                    val pageCount = pagerState.pageCount
                    // one indicator dot per page, the current one highlighted
                    repeat(pageCount) {
                        val color =
                            if (pagerState.currentPage == it) Color.DarkGray else Color.LightGray
                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .clip(CircleShape)
                                .background(color = color)
                                .size(12.dp)
                        )
                    }
                }
            }
        }
    }
}
