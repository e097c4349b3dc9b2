/*
 * Shows a "more apps" screen: a centered top bar whose home icon pops the back stack, and below it
 * a full-size surface holding a lazy grid and a scrolling column. The grid so far contains only
 * one full-width header item with empty content. The column holds a single clickable `InfoRow`
 * that navigates to the `MyAdView` route, followed by a divider.
 */
package de.pelvalia.tonegenerator.myAds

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import de.pelvalia.tonegenerator.R
import de.pelvalia.tonegenerator.utils.AppScreens

@Composable
fun MyAdList(navController: NavHostController){
    Column {
        CenterAlignedTopAppBar(
            title = { Text(stringResource(R.string.Mehr_Apps)) },
            navigationIcon = {
                IconButton(onClick = {
                    navController.popBackStack() // Navigate back to the previous screen
                }) {
                    Icon(Icons.Filled.Home, contentDescription = null)
                }
            },
            actions = {
                Icon(Icons.Filled.Settings, contentDescription = null) // ActionIcon
            }
        )

        // The Material3 `Surface` lays its children out in a box, so the grid and the column below
        // are drawn over the same area.
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {

            // `Adaptive(110.dp)` fits as many columns of at least 110dp as the width allows; for
            // example, 360dp gives 3 columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(110.dp),
                contentPadding = PaddingValues(2.dp),
                content = {
                    myAdListHeader {
                    }

                }
            )
        // This column scrolls with its own remembered state, separate from the grid, and its 40dp
        // vertical padding pushes the row down from the top.
        Column(
                modifier = Modifier
            .verticalScroll(
                rememberScrollState()
            )
            .padding(horizontal = 0.dp, vertical = 40.dp)

    ) {
            // Passing 0 picks the only `selectedRow` value for which `InfoRow` draws any text.
            InfoRow(navController, 0)
            Divider()
    }
}
}
}


// Grid item that spans the full row width
private fun LazyGridScope.myAdListHeader(content: @Composable LazyGridItemScope.() -> Unit) {
    // `maxLineSpan` makes the item cover every column of its line, whatever count `Adaptive`
    // produced.
    item(
        span = { GridItemSpan(this.maxLineSpan) },
        content = content
    )
}

/**
 * The whole row width is clickable, and a tap navigates to `AppScreens.MyAdView.route`. For any
 * `selectedRow` other than 0, the box stays empty but still reacts to clicks.
 */
@Composable
fun InfoRow(navController: NavHostController, selectedRow: Int) {
    Box (modifier = Modifier
        .fillMaxWidth()
        .clickable {
            navController.navigate(AppScreens.MyAdView.route)
        }){
        if(selectedRow==0) {
            Column() {

                Text(text = stringResource(R.string.Mehr_Apps), modifier= Modifier.padding(16.dp),style = TextStyle(
                    color = Color.Black, fontSize = 19.sp,
                    fontWeight = FontWeight.Medium
                ))

        }

    }
}

}
