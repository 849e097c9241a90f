/*
 * Hiding sets the transition target to false first, then clears loading 200 ms later, which leaves
 * time for the exit transition.
 */
package app.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay

class LoadingState {

    val loading = mutableStateOf(false)
    val toggle = MutableTransitionState(false)

    suspend fun hideAfterDelay() {
        toggle.targetState = false
        delay(200)
        loading.value = false
    }
}
