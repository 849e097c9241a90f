package app.ui.compose

import androidx.compose.material.SnackbarResult
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation

/**
 * One snack bar's content and timing plus the continuation that returns a result to the suspended
 * showSnackBar caller.
 */
internal data class SnackBarData(
    val type: FeedbackType,
    val title: String,
    val message: String,
    val actionLabel: String?,
    val duration: Duration,
    val continuation: CancellableContinuation<SnackbarResult>,
)
