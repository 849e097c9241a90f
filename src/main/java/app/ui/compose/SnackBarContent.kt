/*
 * Lays out a snack bar body as a full-size column: a 1 dp progress line when the timeout is
 * finite, then a weighted row with the optional icon, the title and subtitle, and an optional
 * action button tinted with the content color.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Duration

/**
 * Snack bar body: an optional progress line above a row with icon, message, description and action button.
 * Source-level, so that BasicSnackBar calls it by name inside its surface.
 */
@Composable
fun SnackBarContent(
    timeoutDuration: Duration,
    animationDuration: Duration,
    contentColor: Color,
    @DrawableRes iconResId: Int?,
    actionText: String?,
    title: String,
    subtitle: String,
    onActionClick: () -> Unit,
) {
    val modifier = Modifier
    Column(modifier = modifier.fillMaxSize()) {
        // An infinite timeout has no end to count down to, so no line is drawn; any finite
        // timeout, even zero, draws one.
        val isInfinite = timeoutDuration == Duration.INFINITE
        if (!isInfinite) {
            // The animation duration is passed as the delay, so the bar stays empty during that
            // time and then takes the whole timeout to fill.
            drawLinearProgress(
                timeoutDuration,
                modifier.fillMaxWidth().height(1.dp),
                animationDuration,
                contentColor,
            )
        }
        // Weight 1 gives the row all the height left below the progress line, or the whole column
        // when there is no line.
        Row(
            modifier = Modifier.weight(1.0f).padding(start = 8.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconResId != null) {
                // The icon is given an empty content description.
                Image(painterResource(iconResId), "")
            }
            // The weight is a constant 1.0, so the message column takes the space the icon and
            // the button leave.
            Column(modifier = modifier.padding(horizontal = 12.dp).weight(1.0f)) {
                Text(title, fontSize = 12.sp)
                // An empty subtitle adds no second line, so the title is centred on its own.
                if (subtitle.length > 0) {
                    Text(subtitle, fontSize = 12.sp)
                }
            }
            // Null or empty action text hides the button, and onActionClick then cannot be
            // triggered from this layout.
            if (!actionText.isNullOrEmpty()) {
                TextButton(
                    onClick = onActionClick,
                    colors = ButtonDefaults.textButtonColors(contentColor = contentColor),
                ) {
                    Text(actionText)
                }
            }
        }
    }
}
