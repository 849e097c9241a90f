/*
 * Draws a shadowed row of equal-width filter buttons, one per ProductListAction, with thin
 * dividers between neighbours, plus a small circular count badge. FilterBar turns each action into
 * a FilterButton whose click hands that same action back to the caller, and TabButtonIcon supplies
 * each button's icon. The row's intrinsic height lets every TabDivider stretch to the tallest
 * button.
 */
package app.home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.appColors
import kotlinx.collections.immutable.ImmutableList
import app.plp.state.ProductListAction
import theme.DividerColor
import theme.FilterContentColor
import theme.dimensions

/**
 * Used for both the ambient and the spot shadow of the bar.
 */
val FilterBarBorderColor = Color(1073741824)

@Composable
fun FilterBar(
    tabButtons: ImmutableList<ProductListAction>,
    onClickTabButton: (ProductListAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .shadow(elevation = 4.dp, ambientColor = FilterBarBorderColor, spotColor = FilterBarBorderColor)
            .height(IntrinsicSize.Max)
            .background(MaterialTheme.colors.i()),
    ) {
        tabButtons.forEachIndexed { index, tabButton ->
            FilterButton(
                text = tabButton.text,
                icon = { TabButtonIcon(tabButton) },
                onClick = { onClickTabButton(tabButton) },
                modifier = Modifier.weight(1f),
            )
            // Dividers go only between buttons: three actions give two dividers, one action gives
            // none, and an empty list draws an empty bar.
            if (index != tabButtons.lastIndex) {
                TabDivider()
            }
        }
    }
}

@Composable
fun FilterButton(
    text: String,
    icon: @Composable RowScope.() -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(48.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = false),
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icons that read LocalContentColor pick up the same colour that the text below sets
        // explicitly.
        CompositionLocalProvider(LocalContentColor provides FilterContentColor) {
            icon()
        }
        Text(text = text, color = FilterContentColor, fontSize = 14.sp)
    }
}

@Composable
fun FilterCount(count: Int, modifier: Modifier = Modifier) {
    // Clipping to the circle before the background makes the fill round, and the badge stays 18 dp
    // whatever the digit count.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(appColors().accent)
            .size(18.dp)
            .clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = count.toString(),
            color = appColors().onAccent,
            fontSize = 11.sp,
            lineHeight = 0.sp,
        )
    }
}

@Composable
fun TabDivider() {
    // Vertical padding of one spacing at top and bottom keeps the line short of the row's full
    // height.
    Divider(
        modifier = Modifier
            .fillMaxHeight()
            .width(0.5.dp)
            .padding(vertical = dimensions().spacing),
        color = DividerColor,
    )
}
