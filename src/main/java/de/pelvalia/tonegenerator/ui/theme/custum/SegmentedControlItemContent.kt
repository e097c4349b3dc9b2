package de.pelvalia.tonegenerator.ui.theme.custum

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The label of one segment, centred; black reads on both the white (selected) and the gray
 * segments, and the selected one is bold.
 */
@Composable
fun SegmentedControlItemContent(
    modifier: Modifier,
    selectedIndex: MutableState<Int>,
    index: Int,
    itemData: String
) {
    // fillMaxSize takes the whole segment and wrapContentHeight then centres the one-line label
    // vertically in it. Reading selectedIndex makes the weight follow the selection.
    Text(
        text = itemData,
        modifier = modifier.fillMaxSize().wrapContentHeight(),
        color = Color.Black,
        fontSize = 12.sp,
        fontWeight = if (selectedIndex.value == index) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
