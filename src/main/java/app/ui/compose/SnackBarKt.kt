/*
 * Renders feedback messages as snack bars. SnackBar unpacks SnackBarData into TypeSnackBar
 * arguments. TypeSnackBar turns the FeedbackType into an optional icon and a content color, then
 * hands everything to BasicSnackBar. BasicSnackBar wraps SnackBarContent in a tappable surface.
 * Timeout and animation durations pass through every layer unchanged until SnackBarContent
 * receives them.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.galnevik.android.R
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Default timeout of 4000 milliseconds, as a duration value.
 */
val defaultTimeout: Duration = 4000.toDuration(DurationUnit.MILLISECONDS)

/**
 * Shows the snack bar of [data]; the action resolves it by its action label, a tap on the bar as
 * dismissed, and the bar counts down the data's duration.
 */
@Composable
internal fun SnackBar(data: SnackBarData) {
    // A null action label is passed on as an empty string, the same value TypeSnackBar uses when
    // no action text is given.
    TypeSnackBar(
        type = data.type,
        title = data.title,
        subtitle = data.message,
        actionText = data.actionLabel ?: "",
        onActionClick = DismissHandler(data, 0),
        onDismiss = DismissHandler(data, 1),
        timeoutDuration = data.duration,
    )
}

/**
 * Draws a surface fixed at 52dp high in the theme's surface color, and a tap anywhere on it calls
 * onDismiss. All other arguments go straight to SnackBarContent. Its own default timeout of 1000
 * ms is shorter than the defaultTimeout that TypeSnackBar and SnackBar use.
 */
@Composable
fun BasicSnackBar(
    title: String,
    @DrawableRes iconResId: Int?,
    contentColor: Color,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    actionText: String = "",
    onActionClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    timeoutDuration: Duration = 1000.toDuration(DurationUnit.MILLISECONDS),
    animationDuration: Duration = Duration.ZERO
) {
    Surface(
        modifier = modifier
            .height(52.dp)
            .clickable(onClick = onDismiss),
        color = MaterialTheme.colors.surface
    ) {
        SnackBarContent(
            timeoutDuration = timeoutDuration,
            animationDuration = animationDuration,
            contentColor = contentColor,
            iconResId = iconResId,
            actionText = actionText,
            title = title,
            subtitle = subtitle,
            onActionClick = onActionClick,
        )
    }
}

/**
 * Chooses icon and color from type only, so callers cannot override either, and forwards the
 * remaining arguments to BasicSnackBar.
 */
@Composable
fun TypeSnackBar(
    type: FeedbackType,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    actionText: String = "",
    onActionClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    timeoutDuration: Duration = defaultTimeout,
    animationDuration: Duration = Duration.ZERO
) {
    // The favorite feedback is shown without an icon
    val iconResId = if (type != FeedbackType.Favorite) {
        when (type) {
            FeedbackType.Success -> R.drawable.nd_ic_32_success
            FeedbackType.Error -> R.drawable.nd_ic_32_error
            FeedbackType.Warning -> R.drawable.nd_ic_32_warning
            FeedbackType.Favorite -> R.drawable.nd_ic_32_favorite
        }
    } else {
        null
    }

    // Every type gets a palette color, Favorite included even though it gets no icon. For example,
    // Error yields lavender. Each palette value is converted to ULong and used as Compose's packed
    // color value.
    val contentColor = when (type) {
        FeedbackType.Success -> Color(ColorPalette.teal.toULong())
        FeedbackType.Error -> Color(ColorPalette.lavender.toULong())
        FeedbackType.Warning -> Color(ColorPalette.gold.toULong())
        FeedbackType.Favorite -> Color(ColorPalette.coral.toULong())
    }

    BasicSnackBar(
        title = title,
        iconResId = iconResId,
        contentColor = contentColor,
        modifier = modifier,
        subtitle = subtitle,
        actionText = actionText,
        onActionClick = onActionClick,
        onDismiss = onDismiss,
        timeoutDuration = timeoutDuration,
        animationDuration = animationDuration
    )
}
