package lifecyclescope

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a fragment's collecting block each time its view reaches [Lifecycle.State] and cancels it
 * when the view drops below, for as long as the view lives.
 */
object LifecycleLaunch {

    fun launchOnState(fragment: Fragment, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job {
        val owner = fragment.viewLifecycleOwner
        return owner.lifecycleScope.launch { owner.repeatOnLifecycle(state, block) }
    }

    /** The same for a block written as a coroutine class (a suspend lambda of the scope). */
    @Suppress("UNCHECKED_CAST")
    @JvmName("launchOnStateBlock")
    fun launchOnState(
        fragment: Fragment,
        state: Lifecycle.State,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>
    ): Job = launchOnState(fragment, state, block as suspend CoroutineScope.() -> Unit)
}
