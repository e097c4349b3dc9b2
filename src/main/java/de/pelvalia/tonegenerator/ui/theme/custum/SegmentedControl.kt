package de.pelvalia.tonegenerator.ui.theme.custum

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each segment gets weight(1f), so segments split the row width equally; with three items each
 * takes a third, minus 2.dp padding per side.
 */
@Composable
fun SegmentedControl(
    // 1 - Modifier from parent (like Screen)
    modifier: Modifier = Modifier,
    // 2 - List of Items, used for the Number of Segments and there Names
    items: List<String>,
    // 3 - The default selected Item (usually 0)
    defaultSelectedItemIndex: Int = 0,
    // 4 - Fixed width flag (currently unused)
    useFixedWidth: Boolean = false,
    // 5 - Item width (currently unused)
    itemWidth: Dp = 120.dp,
    // 6 - Some corner Radius (in percent)
    cornerRadius: Int = 10,
    // 7 - Color of the SegmentedControl (currently unused)
    color: Color = Color.DarkGray,
    // Lambda - returns selected Index
    onItemSelection: (selectedIndex: Int) -> (Unit)
) {

    // Kept across configuration changes, so defaultSelectedItemIndex is only read on first
    // composition and later changes to it are ignored. An index outside items leaves every segment
    // gray.
    val selectedIndex = rememberSaveable {
        mutableStateOf(defaultSelectedItemIndex)
    }

    // The index of the last item; writing it during composition recomposed the control forever.
    val itemIndex = rememberSaveable {
        mutableStateOf(items.size - 1)
    }

    // Main Card
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp),
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = if (selectedIndex.value == itemIndex.value) Color.White else Color.Gray,
        )
    ) {


        // Row to add Items
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.Gray),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // An empty list draws no segments, and onItemSelection can then never fire.
            items.forEachIndexed { index, s ->

                // The state is set before the callback runs, so the callback receives the new
                // index. Tapping the already selected segment still calls it again.
                Card(
                    onClick = {
                        selectedIndex.value = index
                        onItemSelection(selectedIndex.value)
                    },
                    // to set fixed width just set weight to false
                    modifier = modifier
                        .weight(1f)
                        .padding(2.dp),
                    shape = when (index) {
                        // Item is First
                        0 -> RoundedCornerShape(
                            topStartPercent = cornerRadius,
                            topEndPercent = cornerRadius,
                            bottomEndPercent = cornerRadius,
                            bottomStartPercent = cornerRadius
                        )
                        // Item is Last
                        items.size - 1 -> RoundedCornerShape(
                            topStartPercent = cornerRadius,
                            topEndPercent = cornerRadius,
                            bottomEndPercent = cornerRadius,
                            bottomStartPercent = cornerRadius
                        )
                        // Item is anything else but first or last
                        else -> RoundedCornerShape(
                            topStartPercent = 0,
                            topEndPercent = 0,
                            bottomEndPercent = 0,
                            bottomStartPercent = 0
                        )
                    },
                    colors = CardDefaults.cardColors(
                        // if item is selected  - whole item gets a new color
                        containerColor = if (selectedIndex.value == index) {
                            // cornerRadius is a percent of the segment's smaller side, so 10 on a
                            // segment about 26.dp high gives corners of about 2.6.dp.
                            Color.White
                        } else {
                            Color.Gray
                        },
                        contentColor = Color.Black
                    )) {

                    // The state holder itself is passed, so the item content can read the
                    // selection directly.
                    SegmentedControlItemContent(
                        modifier = modifier,
                        selectedIndex = selectedIndex,
                        index = index,
                        itemData = s
                    )

                }

            }

        }

    }
}
