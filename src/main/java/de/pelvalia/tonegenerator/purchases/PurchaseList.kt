/*
 * Builds the in-app purchase screen. It shows a centered top bar whose navigation icon pops the
 * back stack. Below that, a surface holds a grid with one full-width header and, over it, a
 * scrollable column of product rows. Products come from purchaseHelper.productArray in their
 * stored order. Each row's bought state is the boolean saved under its productId in the private
 * "inapp" shared preferences, combined in PurchaseRow with the helper's isPurchased flag. Tapping
 * a row that neither source marks as bought opens the purchase view route for that product id.
 */
package de.pelvalia.tonegenerator.purchases

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.android.billingclient.api.ProductDetails
import de.pelvalia.tonegenerator.R
import de.pelvalia.tonegenerator.utils.AppScreens

@Composable
fun PurchaseList(
    navController: NavHostController,
    purchaseHelper: PurchaseHelper
) {
    // Grid item spanning the full row width
    fun LazyGridScope.header(
        content: @Composable LazyGridItemScope.() -> Unit
    ) {
        // maxLineSpan is the column count of the current line, so the header fills its row
        // whatever number of columns the adaptive grid chooses.
        item(
            span = { GridItemSpan(maxLineSpan) },
            content = content
        )
    }

    val sharedPref = LocalContext.current.getSharedPreferences(
        "inapp", Context.MODE_PRIVATE)
    Column(modifier = Modifier){
        CenterAlignedTopAppBar(
            title = PurchaseListComposables.title,
            navigationIcon = {
                IconButton(
                    onClick = { navController.popBackStack() },
                    content = PurchaseListComposables.closeIcon
                )
            },
            actions = PurchaseListComposables.actions,
        )
        Surface(modifier = Modifier.fillMaxSize()) {
            // On a 360 dp wide screen the 2 dp padding leaves 356 dp, which fits three 110 dp
            // cells, so each column is stretched to about 118.7 dp.
            LazyVerticalGrid(
                // Adaptive sizes the items according to the minimum size.
                columns = GridCells.Adaptive(110.dp),
                // content padding
                contentPadding = PaddingValues(2.dp)
            ) {
                header(PurchaseListComposables.header)
            }
            // This column is laid out over the grid inside the same Surface, and its 40 dp
            // vertical padding keeps the rows away from the top and bottom edges.
            Column (
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 0.dp, vertical = 40.dp)
            )
            {
                if (purchaseHelper.productArray.isEmpty())
                   // Shown only when the helper holds no products. The explicit red color argument
                   // takes precedence over the white given in the style.
                   Text(text = stringResource(id = R.string.Fehler),
                        modifier=Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                        color = Color.Red,
                        style= TextStyle(
                            color= Color.White,
                            fontSize= 19.sp,
                            fontWeight= FontWeight.Medium
                        )
                    )
                    else {
                    purchaseHelper.productArray.forEach {
                        PurchaseRow(
                            navController,
                            it,
                            purchaseHelper,
                            sharedPref.getBoolean(it.productId, false)
                        )
                        Divider()

                    }
                    }
            }

        }
    }

}


@Composable
fun PurchaseRow(
    navController: NavHostController,
    productDetails: ProductDetails,
    purchaseHelper: PurchaseHelper,
    purchased: Boolean
) {
    val modifier = Modifier
        .fillMaxWidth()
        .clickable {
            // A tap on a bought row does nothing. Otherwise the product id is appended to the
            // purchase view route after a slash, giving route + "/" + productId.
            if (!purchased && !purchaseHelper.isPurchased.value) { //nur einen zum Kauf anbieten
                navController.navigate(AppScreens.PurchaseView.route + "/" + productDetails.productId)
            }
        }
    Box(modifier = modifier) {
        Column {
            Text(
                text = productDetails.name,
                modifier = Modifier
                    .padding(16.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
        ) {
            Column {
                // The label sits in the bottom-end corner of the row, over the same area as the
                // name column. Because the helper's isPurchased flag is shared, setting it marks
                // every row as bought.
                if (purchased || purchaseHelper.isPurchased.value) {
                    Text(
                        text = stringResource(id = R.string.gekauft),
                        modifier = Modifier
                            .padding(16.dp),
                        color = Color.Black
                    )
                }
            }
        }
    }
}
