/*
 * Draws the snack bar held by a SnackBarHostState, sliding it in and out from below, and ends it
 * after its duration. A launched effect resumes the stored continuation with Dismissed, which lets
 * showSnackBar hide the bar and then clear its data.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

val SHORT_DELAY = 100.milliseconds
val LONG_DELAY = 300.milliseconds

@Composable
fun SnackBarHost(
    snackBarHostState: SnackBarHostState,
) {
    val value = snackBarHostState.currentData.value
    val isShowing = snackBarHostState.isShowing.value

    LaunchedEffect(isShowing, value) {
        if (!isShowing || value == null) {
            return@LaunchedEffect
        }

        // Adds the slide-in time, so a 2 s duration resumes after 2.3 s, leaving 2 s fully
        // visible.
        delay(value.duration + LONG_DELAY)
        // Skips a continuation that is already completed or cancelled, since resuming a completed
        // one throws.
        if (value.continuation.isActive) {
            value.continuation.resume(SnackbarResult.Dismissed)
        }
    }

    AnimatedVisibility(
        visible = isShowing,
        enter = slideInVertically(animationSpec = tween(durationMillis = LONG_DELAY.toInt(DurationUnit.MILLISECONDS))) { it },
        exit = slideOutVertically(animationSpec = tween(durationMillis = LONG_DELAY.toInt(DurationUnit.MILLISECONDS))) { it },
    ) {
        // Data stays set during the exit slide because showSnackBar clears it only after its
        // delay.
        value?.let { value ->
            SnackBar(value)
        }
    }
}

@Composable
fun rememberSnackBarHostState(): SnackBarHostState {
    // Remembered so the same state and its mutex queue survive recomposition.
    return remember { SnackBarHostState() }
}
