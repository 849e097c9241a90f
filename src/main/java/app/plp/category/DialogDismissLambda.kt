/*
 * Suspends while calling hideAfterDelay on the given dialog state.
 */
package app.plp.category

import app.compose.LoadingState

internal suspend fun dismissDialog(dialogState: LoadingState) = dialogState.hideAfterDelay()
