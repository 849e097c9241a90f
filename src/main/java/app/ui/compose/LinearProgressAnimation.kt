package app.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Progress line that fills within [duration] after [delay]; a missing modifier, delay or color
 * takes its default, the color from the theme.
 */
@Composable
fun drawLinearProgress(
    duration: Duration,
    modifier: Modifier = Modifier,
    delay: Duration = Duration.ZERO,
    color: Color = MaterialTheme.colors.primary,
) {
    // Inlined animateProgress: animates towards the remembered target after the effect sets it.
    // The target starts at 0 so the first frame shows an empty bar; the effect then moves it
    // and the animation runs toward it.
    val progressState = remember { mutableStateOf(0.0f) }
    val target = progressState.value
    val unit = DurationUnit.MILLISECONDS
    // Both durations are converted to whole milliseconds for the tween spec.
    val durationMillis = duration.toInt(unit)
    val delayMillis = delay.toInt(unit)
    val progress = animateFloatAsState(target, tween(durationMillis, delayMillis, LinearEasing))
    LaunchedEffect(Unit) {
        progressState.value = 1.0f
    }
    LinearProgressIndicator(
        progress.value,
        modifier,
        color,
        Color(ColorPalette.peach.toULong()),
    )
}
